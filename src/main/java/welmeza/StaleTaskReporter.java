/*
 * Reactor task that, when run, logs a warning through the owning scheduler's environment logger
 * that tasks have been waiting.
 */
package welmeza;

public final class StaleTaskReporter extends ReactorTask {
    public final TaskScheduler owner;

    @Override
    public final void runTask() {
        this.owner.getEnvironment().logger.warn("Tasks have been queued for a long time");
    }

    public StaleTaskReporter(TaskScheduler owner, Reactor reactor) {
        super(reactor);
        this.owner = owner;
    }
}

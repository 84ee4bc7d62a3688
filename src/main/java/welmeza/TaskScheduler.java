/*
 * A Reactor whose environment is supplied once at construction and returned unchanged by
 * getEnvironment.
 */
package welmeza;

/**
 * The measurement service client whose queued tasks are watched.
 */
public final class TaskScheduler implements Reactor {
    public final LogEnvironment environment;

    public TaskScheduler(LogEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public LogEnvironment getEnvironment() {
        return this.environment;
    }
}

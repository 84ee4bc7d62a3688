/*
 * Runnable base that keeps its Reactor in a final field and forwards run to the subclass's
 * runTask, so a task can be handed to any executor.
 */
package welmeza;

/**
 * A task of the measurement environment; running it runs runTask.
 */
public abstract class ReactorTask implements Runnable {
    public final Reactor reactor;

    public ReactorTask(Reactor reactor) {
        this.reactor = reactor;
    }

    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}

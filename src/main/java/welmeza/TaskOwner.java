/*
 * Holds one BackgroundWorker reference, fixed at construction.
 */
package welmeza;

/**
 * Owner of the background worker that runs the mapped steps.
 */
public final class TaskOwner {
    public final BackgroundWorker worker;

    public TaskOwner(BackgroundWorker worker) {
        this.worker = worker;
    }
}

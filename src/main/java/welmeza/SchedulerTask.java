/*
 * Abstract Runnable base with a submission time and a task context, both public and non-final so
 * they can be reassigned after construction; subclasses supply run.
 */
package welmeza;

/**
 * A unit of work for the coroutine scheduler: when it was submitted and the context it runs in.
 */
public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public SchedulerTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}

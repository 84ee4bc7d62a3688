/*
 * Scheduler task that wraps a Runnable with a nanosecond delay and its TaskContext, and notifies
 * the context after each run.
 */
package welmeza;

public final class ScheduledTask extends SchedulerTask {
   public final Runnable runnable;

    public ScheduledTask(Runnable runnable, long delayNanos, TaskContext scheduler) {
        super(delayNanos, scheduler);
        this.runnable = runnable;
    }

   @Override
   public void run() {
       try {
           this.runnable.run();
       } finally {
           // Running in finally means the context is notified even when the runnable throws.
           this.taskContext.afterTask();
       }
   }

    @Override
   public String toString() {
      // Builds text like Task[Name@1a2b, submissionTime, context], using the runnable's identity
      // hash in hex.
      StringBuilder builder = new StringBuilder("Task[");
      builder.append(this.runnable.getClass().getSimpleName());
      builder.append('@');
      builder.append(Integer.toHexString(System.identityHashCode(this.runnable)));
      builder.append(", ");
      builder.append(this.submissionTime);
      builder.append(", ");
      builder.append(this.taskContext);
      builder.append(']');
      return builder.toString();
   }
}

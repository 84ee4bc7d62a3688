/*
 * With no core threads and a SynchronousQueue, each submission goes straight to an idle thread or
 * starts a new one, so the thread count has no practical limit; for example, ten tasks submitted
 * at once with none idle start ten threads.
 */
package welmeza;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor: a thread per waiting task, idle threads end after 60 seconds.
 */
public final class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor() {
        super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }
}

package welmeza;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/** A queue of callbacks that ensures one-by-one delivery.*/
public final class CallbackQueue<TResult> {

    /**
     * Guards both listeners and running.
     */
    public final Object lock = new Object();

    /** Listeners waiting for delivery. */
    @GuardedBy("mLock")
    public Queue<OnCompleteListener<TResult>> listeners;

    /** Flag to mark whether the queue is being worked on. */
    @GuardedBy("mLock")
    public boolean running;

    /** Adds a listener to the queue. */
    public final void enqueue(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            // Created lazily, so a flush before any enqueue does nothing.
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    /** Delivers the task to each listener in the queue, draining it. */
    public final void flush(AsyncOperation<TResult> completionEvent) {
        synchronized (lock) {
            // Only one thread drains at a time; listeners added meanwhile are picked up by the
            // loop already running.
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            OnCompleteListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so other threads can enqueue while a listener runs.
            listener.onComplete(completionEvent);
        }
    }
}

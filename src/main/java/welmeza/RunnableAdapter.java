/*
 * Runnable that, when run on a thread with a Looper, attaches the block as an idle handler of that
 * thread's message queue. Looper.myQueue must be called on a looper thread, so the adapter has to
 * be posted there rather than run elsewhere.
 */
package welmeza;

import android.os.Looper;
import android.os.MessageQueue;

import kotlin.jvm.functions.Function0;

/**
 * Posted to a looper thread: registers the block as an idle handler of that thread's message
 * queue, so it runs every time the queue goes idle.
 */
public final class RunnableAdapter implements Runnable {
    public final Function0<?> block;

    public RunnableAdapter(Function0<?> block) {
        this.block = block;
    }

    @Override
    public void run() {
        // Each run adds another handler, so running the adapter twice makes the block run twice on
        // every idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                block.invoke();
                // Stay registered.
                return true;
            }
        });
    }
}

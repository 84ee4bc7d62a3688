/*
 * Re-arms a one-second wake-up of a HandlerThread from its idle callback, with the shared stopped
 * flag allowing only one pending wake-up at a time.
 */
package welmeza;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs each time a HandlerThread's queue goes idle: while the thread is alive and stopped is set,
 * it clears stopped and posts an ImportResultTask(0, this) one second later, which sets it again.
 * The thread so wakes at most once a second, which releases the last message it held.
 */
public final class ThreadStopTask implements Function0<Unit> {
    public final HandlerThread thread;
    public final Ref.BooleanRef stopped;
    public final Handler handler;

    public ThreadStopTask(HandlerThread thread, Ref.BooleanRef stopped, Handler handler) {
        this.thread = thread;
        this.stopped = stopped;
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        if (thread.isAlive() && stopped.element) {
            // Clearing the flag before posting means later idle callbacks post nothing until the
            // posted task sets it again.
            stopped.element = false;
            try {
                handler.postDelayed(new ImportResultTask(0, this), 1000);
            } catch (RuntimeException ignored) {
                // A thread that quit in the meantime refuses the post.
            }
        }
        // Returns Unit in every case, so callers cannot tell whether a task was posted.
        return Unit.INSTANCE;
    }
}

/*
 * A single-thread executor runs each call only after the previous one finishes, in submission
 * order.
 */
package welmeza;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs submitted calls one after another on its own thread.
 */
public final class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues the call; the returned message carries the call as key and its Future as payload. */
    public Message submit(Callable<?> call) {
        // A call that throws stores the exception in its Future rather than stopping the worker
        // thread.
        Future<?> future = this.executor.submit(call);
        return new Message(call, future, false);
    }
}

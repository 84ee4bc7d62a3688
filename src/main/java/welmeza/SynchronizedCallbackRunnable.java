/*
 * Runs the owner's pending callback, if one is set, while holding the owner's lock, so that
 * reading the callback and executing it happen under the same lock.
 */
package welmeza;

public final class SynchronizedCallbackRunnable implements Runnable {
    public final CallbackOwner owner;

    public SynchronizedCallbackRunnable(CallbackOwner callbackOwner) {
        this.owner = callbackOwner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            PendingCallback callback = this.owner.callback;
            if (callback != null) {
                callback.execute();
            }
        }
    }
}

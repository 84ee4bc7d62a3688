/*
 * callback is neither final nor volatile, so threads see its changes only by synchronizing on
 * lock.
 */
package welmeza;

/**
 * A registered cancel callback; callback is cleared (under lock) when the registration ends.
 */
public final class CallbackOwner {
    public final Object lock = new Object();
    public PendingCallback callback;

    public CallbackOwner(PendingCallback callback) {
        this.callback = callback;
    }
}

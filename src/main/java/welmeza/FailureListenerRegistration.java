/*
 * Each registration owns its own lock object, so clearing one listener never waits on another
 * registration.
 */
package welmeza;

/**
 * A registered failure listener; listener is cleared (under lock) when the registration ends.
 */
public final class FailureListenerRegistration {
    public final Object lock = new Object();
    public FailureListener listener;

    public FailureListenerRegistration(FailureListener listener) {
        this.listener = listener;
    }
}

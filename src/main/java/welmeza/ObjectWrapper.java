/*
 * Holds one object reference in a final field, set once by the constructor.
 */
package welmeza;

/**
 * Wraps an object (an activity) to hand it to the analytics service.
 */
public final class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}

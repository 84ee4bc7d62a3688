package welmeza;

/**
 * Wraps an object (an activity) to hand it to the analytics service.
 */
public final class BundleWrapper {
    public final Object wrapped;

    public BundleWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}

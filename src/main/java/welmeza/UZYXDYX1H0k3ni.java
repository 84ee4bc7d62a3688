package welmeza;

/**
 * GMS Task: an asynchronous operation with a result of type T, or the exception it failed with.
 */
public abstract class UZYXDYX1H0k3ni<T> {
    /** The exception the operation failed with, or null. */
    public abstract Exception getException();
}

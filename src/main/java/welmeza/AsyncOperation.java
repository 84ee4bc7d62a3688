package welmeza;

/**
 * GMS Task: an asynchronous operation with a result of type T, or the exception it failed with.
 */
public abstract class AsyncOperation<T> {
    /** The exception the operation failed with, or null. */
    public abstract Exception getException();
}

/*
 * One-method callback, so a lambda can act as the listener for an AsyncOperation.
 */
package welmeza;

/**
 * GMS Task completion listener: called with the finished task.
 */
public interface OnCompleteListener<T> {
    void onComplete(AsyncOperation<T> task);
}

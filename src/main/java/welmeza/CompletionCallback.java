package welmeza;

/**
 * Marks a handler that is called once when a job completes or is cancelled.
 */
public interface CompletionCallback {
}

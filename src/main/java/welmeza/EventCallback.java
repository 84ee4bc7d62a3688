package welmeza;

/**
 * Callback the analytics service answers a request through.
 */
public interface EventCallback {
}

package welmeza;

/**
 * Identifies the window a view is attached to; implementations compare equal for the same window.
 */
public interface WindowKey {
}

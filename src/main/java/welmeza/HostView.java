package welmeza;

/**
 * The view side of a host component.
 */
public interface HostView {
}

package welmeza;

/**
 * The root view of a host component.
 */
public interface RootView {
}

package welmeza;

/**
 * A request for a package loader.
 */
public interface LoadRequest {
}

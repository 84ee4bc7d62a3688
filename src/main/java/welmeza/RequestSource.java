package welmeza;

/**
 * Where requests come from.
 */
public interface RequestSource {
}

package welmeza;

/**
 * The context a value encoder writes into.
 */
public interface WriterTarget {
}

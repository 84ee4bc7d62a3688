package welmeza;

/**
 * Marks a holder of values of type T.
 */
public interface TypedHolder<T> {
}

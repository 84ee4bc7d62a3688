/*
 * Generic marker interface with type parameter R and no methods.
 */
package welmeza;

public interface Result<R> {
}

/*
 * The private constructor means no instance can be made outside this class.
 */
package welmeza;

/**
 * Marks a value class's own constructor; only ever passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}

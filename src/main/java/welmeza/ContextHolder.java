/*
 * A plain static field: it is not volatile and is never reset here.
 */
package welmeza;

/**
 * Holds the current encoder context, null until one is set.
 */
public final class ContextHolder {
    public static WriterTarget context;

    private ContextHolder() {
    }
}

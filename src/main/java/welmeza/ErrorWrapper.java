/*
 * Only builds the AssertionError with the message and cause; nothing is thrown until the caller
 * throws the result.
 */
package welmeza;

/**
 * Wraps a checked exception that should never happen into an unchecked error.
 */
public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static AssertionError wrap(String message, Exception cause) {
        return new AssertionError(message, cause);
    }
}

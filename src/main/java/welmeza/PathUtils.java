/*
 * Two small StringBuilder helpers that split building a string into a start and a close made of an
 * int plus a suffix.
 */
package welmeza;

/**
 * StringBuilder helpers shared by the generated toString methods.
 */
public final class PathUtils {
    /**
     * The private constructor prevents instances, since the class has only static helpers.
     */
    private PathUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing text and returns the whole string. */
    public static String closeWith(StringBuilder builder, int value, String end) {
        // For example, a builder holding "Item(id=" with 7 and ")" returns "Item(id=7)". The
        // builder keeps its text, so a second call would append again.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}

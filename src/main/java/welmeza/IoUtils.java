/*
 * Closes a Closeable while swallowing checked exceptions; a null argument is skipped.
 */
package welmeza;

import java.io.Closeable;

/**
 * Closes a Closeable, ignoring null and any non-fatal exception.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Unchecked exceptions propagate unchanged, Errors are never caught, and only
                // checked ones such as IOException reach the empty catch below.
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Static helpers that wrap Kotlin standard-library file and close functions, plus a bounds-checked
 * array lookup.
 */
package welmeza;

/**
 * Small helpers shared by several classes.
 */
public final class CmacUtil {
    private CmacUtil() {
    }

    /**
     * Hands back the cached slot of the hidden-string table: the element stored at index n, or
     * null when n is no index of the table. Nothing is decoded.
     */
    public static String resolveString(long n, String[] cache) {
        // n is checked as a long first, so the int cast below cannot wrap; without the check, n =
        // 2^32 would cast to 0.
        if (n < 0 || n >= cache.length) {
            return null;
        }
        return cache[(int) n];
    }

    /** Deletes file and, for a directory, everything under it; false if anything stayed. */
    public static boolean deleteRecursively(java.io.File file) {
        // A directory's contents are deleted before the directory itself. A failed delete shows up
        // as a false return, not an exception.
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    /**
     * Copies source to target (FilesKt.copyTo); mask bit 2 takes overwrite's default (false), bit 4
     * bufferSize's default (8192).
     */
    public static java.io.File copyFile(java.io.File source, java.io.File target, boolean overwrite, int bufferSize, int mask) {
        // Mask 6 gives overwrite false and an 8192-byte buffer whatever was passed; mask 0 uses
        // both arguments as given.
        return kotlin.io.FilesKt.copyTo(source, target, (mask & 2) == 0 && overwrite, (mask & 4) != 0 ? 8192 : bufferSize);
    }

    /**
     * Closes closeable (if any) after a block ended with cause (null on success); a failure to
     * close is added to cause as suppressed, or thrown when there is no cause.
     */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}

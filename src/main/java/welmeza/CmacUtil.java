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
        if (n < 0 || n >= cache.length) {
            return null;
        }
        return cache[(int) n];
    }
}

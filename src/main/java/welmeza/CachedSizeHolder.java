/*
 * Abstract base holding a cached size in a volatile int field.
 */
package welmeza;

public abstract class CachedSizeHolder {
    public volatile int _size;

    public final void setCachedSize(int cachedSize) {
        throw null;
    }
}

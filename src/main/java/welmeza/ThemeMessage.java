/*
 * Keeps one instance built at class load; defaultInstance always returns that same object, so all
 * callers share it.
 */
package welmeza;

/**
 * Protobuf-lite message built by ThemeMessageBuilder; only its default instance is used.
 */
public final class ThemeMessage {
    private static final ThemeMessage DEFAULT_INSTANCE = new ThemeMessage();

    public static ThemeMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

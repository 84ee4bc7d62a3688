/*
 * Binds one source so that each define call yields a Flag tied to it. Primitive defaults are
 * boxed, and every call also appends the new flag to FlagList, even for a repeated name.
 */
package welmeza;

/**
 * Defines flags of one flag source.
 */
public final class FlagFactory {
    public final FlagSource source;

    public FlagFactory(FlagSource source) {
        this.source = source;
    }

    public Flag<Boolean> defineBoolean(String name, boolean defaultValue) {
        return new Flag<>(this.source, name, defaultValue);
    }

    public Flag<Long> defineLong(String name, long defaultValue) {
        return new Flag<>(this.source, name, defaultValue);
    }

    public Flag<String> defineString(String name, String defaultValue) {
        return new Flag<>(this.source, name, defaultValue);
    }
}

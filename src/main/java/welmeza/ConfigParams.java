/*
 * One shared instance, made at class load; getDefaultInstance returns the same object every time.
 */
package welmeza;

/**
 * The params field of ConfigMessage; an unset field reads as this default instance.
 */
public final class ConfigParams {
    private static final ConfigParams DEFAULT_INSTANCE = new ConfigParams();

    public static ConfigParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

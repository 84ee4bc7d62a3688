/*
 * The flag named enabled is defined once, at class load, with the default false.
 */
package welmeza;

/**
 * Flag group holding the enabled flag.
 */
public final class AppSettingsImpl implements FlagHolder {
    public static final Flag<Boolean> ENABLED_FLAG = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineBoolean("enabled", false);
}

/*
 * The flag named defaultSetting is defined at class load with the default false.
 */
package welmeza;

/**
 * Flag group holding the default setting flag.
 */
public final class ConfigValuesImpl implements FlagHolder {
    public static final Flag<Boolean> defaultSetting = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineBoolean("defaultSetting", false);
}

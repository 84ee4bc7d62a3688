package welmeza;

/**
 * Flag group holding the default setting flag (its key is not in the code; named after the field).
 */
public final class ConfigValuesImpl implements FlagHolder {
    public static final Flag<Boolean> defaultSetting = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineBoolean("defaultSetting", false);
}

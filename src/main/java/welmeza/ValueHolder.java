/*
 * Defines at class load a single string flag called value, empty by default, from the flag source
 * of the package named in the code.
 */
package welmeza;

/**
 * Flag group holding a string flag.
 */
public final class ValueHolder implements FlagHolder {
    public static final Flag<String> INSTANCE = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineString("value", "");
}

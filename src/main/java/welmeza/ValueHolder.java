package welmeza;

/**
 * Flag group holding a string flag (its key is not in the code; named after the class).
 */
public final class ValueHolder implements FlagHolder {
    public static final Flag<String> INSTANCE = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineString("value", "");
}

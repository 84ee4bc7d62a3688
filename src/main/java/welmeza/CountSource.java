/*
 * count reads the flag's current value on each call. The flag itself is defined once at class
 * load, with the default 0.
 */
package welmeza;

/**
 * Flag group holding a count flag.
 */
public final class CountSource implements FlagHolder {
    public static final CountSource instance = new CountSource();
    private static final Flag<Long> COUNT = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineLong("count", 0L);

    public Long count() {
        return COUNT.getValue();
    }
}

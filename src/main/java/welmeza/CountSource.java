package welmeza;

/**
 * Flag group holding a count flag (its key is not in the code; named after the class).
 */
public final class CountSource implements FlagHolder {
    public static final CountSource instance = new CountSource();
    private static final Flag<Long> COUNT = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineLong("count", 0L);

    public Long count() {
        return COUNT.getValue();
    }
}

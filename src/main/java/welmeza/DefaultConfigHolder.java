package welmeza;

/**
 * The ConfigHolder that keeps every name as it is.
 */
public final class DefaultConfigHolder implements ConfigHolder {
    public static final DefaultConfigHolder INSTANCE = new DefaultConfigHolder();

    private DefaultConfigHolder() {
    }

    @Override
    public String map(String name) {
        return name;
    }
}

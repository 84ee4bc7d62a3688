/*
 * The supplier is built once at class load and memoizes one ConfigValuesImpl.
 */
package welmeza;

import java.util.function.Supplier;

/**
 * Gives the ConfigValuesImpl flag group.
 */
public final class ConfigRegistry {
    public static final Supplier<FlagHolder> supplier = Memoizer.memoize(new FactoryProvider<>(new ConfigValuesImpl()));

    private ConfigRegistry() {
    }
}

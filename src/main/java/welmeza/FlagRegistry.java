/*
 * The MeasurementFlags instance is created when FlagRegistry is initialised, before any call to
 * get.
 */
package welmeza;

import java.util.function.Supplier;

/**
 * Gives the measurement flag group.
 */
public final class FlagRegistry {
    public static final Supplier<FlagHolder> flags = Memoizer.memoize(new FactoryProvider<>(new MeasurementFlags()));

    private FlagRegistry() {
    }
}

/*
 * get always goes through the memoized delegate, so callers of INSTANCE share the AppSettingsImpl
 * made when the class loads.
 */
package welmeza;

import java.util.function.Supplier;

/**
 * Gives the AppSettingsImpl flag group, made once.
 */
public final class CachedSettingsProvider implements Supplier<FlagHolder> {
    public static final CachedSettingsProvider INSTANCE = new CachedSettingsProvider();
    public final Supplier<FlagHolder> delegate = Memoizer.memoize(new FactoryProvider<>(new AppSettingsImpl()));

    @Override
    public FlagHolder get() {
        return this.delegate.get();
    }
}

/*
 * FlagRegistry wraps one of these, so every get returns the same object, built once up front; a
 * null instance is returned as null.
 */
package welmeza;

import java.util.function.Supplier;

/**
 * Supplier that always gives the same instance.
 */
public final class FactoryProvider<T> implements Supplier<T> {
    public final T instance;

    public FactoryProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return this.instance;
    }
}

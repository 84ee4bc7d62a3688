/*
 * Supplies a SingletonDependency by forwarding to a delegate that Memoizer.memoize wraps around a
 * FactoryProvider built on a new DependencyModule.
 */
package welmeza;

import java.util.function.Supplier;

public final class SingletonDependencyProvider implements Supplier {
    public static SingletonDependencyProvider INSTANCE = new SingletonDependencyProvider();
    public final Supplier<SingletonDependency> delegate = Memoizer.memoize(new FactoryProvider(new DependencyModule()));

    @Override
    public final Object get() {
        return (SingletonDependency) this.delegate.get();
    }
}

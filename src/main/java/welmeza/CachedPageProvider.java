/*
 * The constructor wraps a new PageFactory in a FactoryProvider and passes it to Memoizer.memoize;
 * get returns whatever that delegate supplies, cast to Page.
 */
package welmeza;

import java.util.function.Supplier;

public final class CachedPageProvider implements Supplier {
	public static CachedPageProvider INSTANCE = new CachedPageProvider();
	public final Supplier<Page> delegate;
	public CachedPageProvider() {
		PageFactory constructor = new PageFactory();
		FactoryProvider provider = new FactoryProvider(constructor);
		this.delegate = Memoizer.memoize(provider);
	}

	@Override
	public final Object get() {
		return (Page) this.delegate.get();
	}
}

package welmeza;

public final class CachedPageProvider implements Provider2 {
	public static CachedPageProvider INSTANCE = new CachedPageProvider();
	public final Provider2<Page> delegate;
	public CachedPageProvider() {
		PageFactory constructor = new PageFactory();
		FactoryProvider provider = new FactoryProvider(constructor);
		// get casts whatever the memoized factory delegate returns to Page.
		this.delegate = Memoizer.memoize(provider);
	}

	@Override
	public final Object get() {
		return (Page) this.delegate.get();
	}
}

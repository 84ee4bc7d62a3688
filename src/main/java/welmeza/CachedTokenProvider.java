/*
 * Hands a new TokenFactory, wrapped in a FactoryProvider, to Memoizer.memoize at construction; get
 * returns the delegate's result cast to Token, with one provider exposed as INSTANCE.
 */
package welmeza;

import java.util.function.Supplier;

public final class CachedTokenProvider implements Supplier {
	public static CachedTokenProvider INSTANCE = new CachedTokenProvider();
	public final Supplier<Token> delegate;
	public CachedTokenProvider() {
		TokenFactory constructor = new TokenFactory();
		FactoryProvider provider = new FactoryProvider(constructor);
		this.delegate = Memoizer.memoize(provider);
	}

	@Override
	public final Object get() {
		return (Token) this.delegate.get();
	}
}

/*
 * Holds one SharedDefaults instance, created once during class initialization.
 */
package welmeza;

public abstract class Constants {
	public static final SharedDefaults INSTANCE;

	static {
		SharedDefaults instance = new SharedDefaults();
		INSTANCE = instance;
	}
}

/*
 * Abstract base type with no members, only a public no-argument constructor.
 */
package welmeza;

public abstract class AbstractMarker {

	public AbstractMarker() {
	}
}

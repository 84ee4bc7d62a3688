/*
 * Abstract class whose only member is the shared CLOSED_EMPTY constant.
 */
package welmeza;

public abstract class StateHolder {
	public static final StringHolder CLOSED_EMPTY = new StringHolder("CLOSED_EMPTY");
}

package welmeza;

public abstract class StateHolder {
	/**
	 * Static constant, so every use shares this one instance.
	 */
	public static final StateValue CLOSED_EMPTY = new StateValue("CLOSED_EMPTY");
}

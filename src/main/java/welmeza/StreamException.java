/*
 * Checked exception built from a message alone, with no cause.
 */
package welmeza;

public class StreamException extends Exception {
	public StreamException(String message) {
		super(message);
	}
}

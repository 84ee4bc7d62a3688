/*
 * Gives each thread its own SecureRandom, drawing and discarding one long when the thread first
 * asks for it.
 */
package welmeza;

import java.security.SecureRandom;

public class SecureRandomThreadLocal extends ThreadLocal {
	@Override
	public Object initialValue() {
		SecureRandom secureRandom = new SecureRandom();
		secureRandom.nextLong();
		return secureRandom;
	}
}

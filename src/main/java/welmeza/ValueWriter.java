/*
 * Writes one value into a target object; both are typed Object, and any IOException passes to the
 * caller.
 */
package welmeza;

import java.io.IOException;

/**
 * Encoder of one value into a writer target.
 */
public interface ValueWriter {
    void write(Object value, Object target) throws IOException;
}

/*
 * Callback that reads an InputStream given a length, possibly throwing IOException.
 */
package welmeza;

import java.io.IOException;
import java.io.InputStream;

public interface StreamConsumer {
   void consume(InputStream stream, int length) throws IOException;
}

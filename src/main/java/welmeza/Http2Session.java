/*
 * hostName is fixed at construction. Subclasses implement shutdown, which takes separate codes for
 * the connection and its streams and may fail with IOException.
 */
package welmeza;

import java.io.IOException;

/**
 * An HTTP/2 connection to hostName; shutdown closes it with the given connection and stream codes.
 */
public abstract class Http2Session {
    public final String hostName;

    public Http2Session(String hostName) {
        this.hostName = hostName;
    }

    public abstract void shutdown(Http2ErrorCode connectionCode, Http2ErrorCode streamCode) throws IOException;
}

/*
 * sink and state belong to one codec; state starts at 0 until a caller changes it.
 */
package welmeza;

import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Timeout;

/**
 * OkHttp Http1Codec: writes a request body through the connection's sink; state 3 means the
 * request body is done.
 */
public final class Http1Codec {
    public final BufferedSink sink;
    public int state;

    public Http1Codec(BufferedSink sink) {
        this.sink = sink;
    }

    /** Detaches the forwarding timeout from the connection's timeout and clears the old one. */
    public void detachTimeout(ForwardingTimeout timeout) {
        // The old delegate is captured before setDelegate replaces it. Afterwards the forwarding
        // timeout has no effect, and the old timeout is left with no deadline and no timeout.
        Timeout oldDelegate = timeout.delegate();
        timeout.setDelegate(new NoOpTimeout());
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }
}

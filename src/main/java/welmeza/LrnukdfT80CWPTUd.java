package welmeza;

/**
 * OkHttp Http1Codec: writes a request body through the connection's sink; state 3 means the
 * request body is done.
 */
public final class LrnukdfT80CWPTUd {
    public final BufferedSink r8NOtONZmUEqvmlcMdGiAzP;
    public int o9Tpf9LQ1ze6mkkqrhutcBb;

    public LrnukdfT80CWPTUd(BufferedSink sink) {
        this.r8NOtONZmUEqvmlcMdGiAzP = sink;
    }

    /** Detaches the forwarding timeout from the connection's timeout and clears the old one. */
    public void KWP6wOXOba76zdeJCAbLA65fRkr(C14fgU8x8IwwTnXo37BbxqH timeout) {
        Timeout oldDelegate = timeout.delegate;
        timeout.delegate = new NoOpTimeout();
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }
}

/*
 * Frames each write onto the codec's sink as one HTTP/1 chunk, sharing the sink's timeout through
 * a forwarding wrapper. Closing writes the final empty chunk, detaches that timeout and sets the
 * codec's state; afterwards writes throw and flushes do nothing.
 */
package welmeza;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
    public final Http1Codec codec;
    public boolean closed;
    public final ForwardingTimeout timeout;

    public ChunkedSink(Http1Codec codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(codec.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    // Writes one chunk: the length in hex, CRLF, the data, CRLF.
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Skipped because a zero-length chunk would mark the end of the body.
        if (byteCount == 0) {
            return;
        }
        // For 26 bytes the size line reads "1a".
        this.codec.sink.writeHexadecimalUnsignedLong(byteCount);
        this.codec.sink.writeUtf8("\r\n");
        this.codec.sink.write(source, byteCount);
        this.codec.sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.codec.sink.flush();
    }

    // Ends the body with the zero-length last chunk and moves the codec to state 3.
    @Override
    public synchronized void close() throws IOException {
        if (this.closed) {
            return;
        }
        // Set before writing, so a close that throws is not repeated.
        this.closed = true;
        this.codec.sink.writeUtf8("0\r\n\r\n");
        this.codec.detachTimeout(this.timeout);
        this.codec.state = 3;
    }
}

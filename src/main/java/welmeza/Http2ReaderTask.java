/*
 * Runs an HTTP/2 session's frame-reading loop as a named task labelled with the session's host
 * name. It reads the connection preface, then pulls frames until the reader reports no more.
 * Afterward it shuts the session down with error codes chosen by how reading ended, then closes
 * the reader.
 */
package welmeza;

import java.io.IOException;

public class Http2ReaderTask extends NamedTask {
    public final Http2Session connection;
    public final FrameReader reader;

    public Http2ReaderTask(Http2Session connection, FrameReader reader) {
        super("OkHttp %s", connection.hostName);
        this.connection = connection;
        this.reader = reader;
    }

    // Reads frames until the input ends, then shuts the connection down with codes matching the outcome.
    @Override
    public void execute() {
        // Both codes start as INTERNAL_ERROR, so an unexpected Throwable shuts the session down
        // with that code.
        Http2ErrorCode connectionErrorCode = Http2ErrorCode.INTERNAL_ERROR;
        Http2ErrorCode streamErrorCode = connectionErrorCode;
        try {
            this.reader.readConnectionPreface(this);
            while (this.reader.nextFrame(false, this)) {
            }
            // Clean end of input: the connection closes with NO_ERROR and any open streams are
            // cancelled.
            connectionErrorCode = Http2ErrorCode.NO_ERROR;
            streamErrorCode = Http2ErrorCode.CANCEL;
        } catch (IOException e) {
            streamErrorCode = Http2ErrorCode.PROTOCOL_ERROR;
            connectionErrorCode = Http2ErrorCode.PROTOCOL_ERROR;
        } catch (Throwable th) {
            // Shutdown and reader close also run here before rethrowing, so cleanup happens on
            // every exit path.
            try {
                this.connection.shutdown(connectionErrorCode, streamErrorCode);
            } catch (IOException ignored) {
            }
            IoUtils.closeQuietly(this.reader);
            throw th;
        }
        try {
            this.connection.shutdown(connectionErrorCode, streamErrorCode);
        } catch (IOException ignored) {
        }
        IoUtils.closeQuietly(this.reader);
    }
}

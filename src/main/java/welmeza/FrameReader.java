/*
 * Callers read the preface once, then call nextFrame until it returns false; failures surface as
 * IOException, and close releases the input.
 */
package welmeza;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads HTTP/2 frames and hands them to the handler.
 */
public interface FrameReader extends Closeable {
    void readConnectionPreface(Http2ReaderTask handler) throws IOException;

    /** Reads one frame; false at the end of the input. */
    boolean nextFrame(boolean requireSettings, Http2ReaderTask handler) throws IOException;
}

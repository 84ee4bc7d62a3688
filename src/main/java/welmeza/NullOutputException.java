/*
 * Signals, as a checked IOException with a fixed message, that writing into a fixed-size byte
 * array ran out of room.
 */
package welmeza;

import java.io.IOException;

/**
 * Thrown when ProtoWriter must flush its buffer but has no output stream.
 */
public final class NullOutputException extends IOException {
    public NullOutputException() {
        super("ProtoWriter was writing to a flat byte array and ran out of space.");
    }
}

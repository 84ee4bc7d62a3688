package welmeza;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * protobuf CodedInputStream over an InputStream: tags, varints and skipping of fields.
 */
public final class lIycCtZEWKbrdmwsbetpSniQj7 {
    public final InputStream in;

    public lIycCtZEWKbrdmwsbetpSniQj7(InputStream in) {
        this.in = in;
    }

    /** Returns the next tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        int first = this.in.read();
        if (first < 0) {
            return 0;
        }
        long value = first & 127;
        for (int shift = 7; (first & 128) != 0; shift += 7) {
            first = readByte();
            value |= (long) (first & 127) << shift;
        }
        return (int) value;
    }

    public long readRawVarint64() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            value |= (long) (b & 127) << shift;
            if ((b & 128) == 0) {
                return value;
            }
        }
        throw new IOException("malformed varint");
    }

    public void skipField(int wireType) throws IOException {
        switch (wireType) {
            case 0:
                readRawVarint64();
                return;
            case 1:
                skipBytes(8);
                return;
            case 2:
                skipBytes(readRawVarint64());
                return;
            case 5:
                skipBytes(4);
                return;
            default:
                throw new IOException("unsupported wire type " + wireType);
        }
    }

    private void skipBytes(long count) throws IOException {
        for (long i = 0; i < count; i++) {
            readByte();
        }
    }

    private int readByte() throws IOException {
        int b = this.in.read();
        if (b < 0) {
            throw new EOFException("truncated message");
        }
        return b;
    }
}

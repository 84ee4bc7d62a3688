/*
 * Encodes protocol buffer fields into a fixed byte buffer, writing the buffer out to the
 * OutputStream when it fills or on flush. Each field writer emits its tag through writeTag, then
 * its payload. Payloads go one byte at a time through writeRawByte, or as bulk copies for bytes
 * fields. The static compute methods return the encoded length of the same fields. position counts
 * pending bytes and returns to zero after each flushBuffer.
 */
package welmeza;

import java.io.ByteArrayInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes protocol buffer wire-format data to an output stream through a fixed-size buffer.
 */
public final class ProtoWriter implements Flushable {
    /**
     * Bytes in [0, position) are waiting to be written; the rest is scratch space.
     */
    public final byte[] buffer;
    public final int limit;
    public final OutputStream out;
    public int position;

    public static ProtoWriter newInstance(OutputStream out) {
        return new ProtoWriter(out, new byte[4096]);
    }

    public ProtoWriter(OutputStream out, byte[] buffer) {
        this.out = out;
        this.buffer = buffer;
        this.position = 0;
        this.limit = buffer.length;
    }

    public void writeUInt32Field(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Negative ints here use the unsigned shift in writeRawVarint32, so they take 5 bytes.
        writeRawVarint32(value);
    }

    /**
     * Wire type 2 is laid out as a tag, then a length varint, then the raw bytes.
     */
    public void writeBytesField(int fieldNumber, ByteSlice value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.bytes.length);
        byte[] bytes = value.bytes;
        int length = bytes.length;
        int capacity = this.limit;
        int pos = this.position;
        // Fast path: the whole payload fits after position and is copied in one go.
        if (capacity - pos >= length) {
            System.arraycopy(bytes, 0, this.buffer, pos, length);
            this.position += length;
            return;
        }
        // Fill the rest of the buffer, flush it, then write the remainder.
        int firstChunk = capacity - pos;
        System.arraycopy(bytes, 0, this.buffer, pos, firstChunk);
        int offset = firstChunk + 0;
        int remaining = length - firstChunk;
        this.position = this.limit;
        flushBuffer();
        // After the flush the buffer is empty, so a remainder up to limit is simply buffered.
        if (remaining <= this.limit) {
            System.arraycopy(value.bytes, offset, this.buffer, 0, remaining);
            this.position = remaining;
            return;
        }
        // The remainder is larger than the buffer: stream it out in buffer-sized chunks.
        InputStream inputStream = new ByteArrayInputStream(value.bytes);
        // Skips the bytes already copied so the stream starts at the remainder.
        if (offset != inputStream.skip(offset)) {
            throw new IllegalStateException("Skip failed.");
        }
        while (remaining > 0) {
            int min = Math.min(remaining, this.limit);
            int read = inputStream.read(this.buffer, 0, min);
            if (read != min) {
                throw new IllegalStateException("Read failed.");
            }
            // These chunks go straight to out, and position stays 0.
            this.out.write(this.buffer, 0, read);
            remaining -= read;
        }
    }

    public void writeBoolField(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        // A bool always takes one payload byte, 0 or 1, matching computeBoolFieldSize.
        writeRawByte(value ? 1 : 0);
    }

    public void writeInt32Field(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Negative int32 values are sign-extended to 64 bits and take 10 bytes, matching the
            // 10 in computeInt32FieldSize.
            writeRawVarint64(value);
        }
    }

    public void writeInt64Field(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // Example: field 2 with wire type 0 gives (2 << 3) | 0 = 16, a single byte.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeRawByte(int value) throws IOException {
        // Flushes only when full, so the store below always lands inside the buffer.
        if (this.position == this.limit) {
            flushBuffer();
        }
        byte[] buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) value;
    }

    public void writeRawVarint32(int value) throws IOException {
        // Emits 7 bits per byte, lowest group first, with the high bit set on all but the last.
        // Example: 300 becomes 0xAC then 0x02.
        while ((value & (-128)) != 0) {
            writeRawByte((byte) ((value & 127) | 128));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeRawVarint64(long value) throws IOException {
        // Same scheme over 64 bits; a negative value runs the full 10 bytes.
        while (((-128) & value) != 0) {
            writeRawByte((byte) ((((int) value) & 127) | 128));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public final void flushBuffer() throws IOException {
        OutputStream outputStream = this.out;
        // With no stream there is nowhere to send full buffers, so this throws instead.
        if (outputStream == null) {
            throw new NullOutputException();
        }
        outputStream.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    @Override
    public void flush() throws IOException {
        // With no stream, flush returns quietly and leaves the pending bytes in place.
        if (this.out != null) {
            flushBuffer();
        }
    }

    public static int computeBytesFieldSize(int fieldNumber, ByteSlice value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value.bytes.length) + value.bytes.length;
    }

    public static int computeBoolFieldSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeUInt32FieldSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
    }

    public static int computeInt32FieldSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + (value >= 0 ? computeUInt32SizeNoTag(value) : 10);
    }

    public static int computeInt64FieldSize(int fieldNumber, long value) {
        int varintSize;
        // Each threshold allows 7 more bits. For example, 200 fails the 1-byte test but passes the
        // 2-byte one.
        if ((value & (-128L)) == 0) {
            varintSize = 1;
        } else if ((value & (-16384L)) == 0) {
            varintSize = 2;
        } else if ((value & (-2097152L)) == 0) {
            varintSize = 3;
        } else if ((value & (-268435456L)) == 0) {
            varintSize = 4;
        } else if ((value & (-34359738368L)) == 0) {
            varintSize = 5;
        } else if ((value & (-4398046511104L)) == 0) {
            varintSize = 6;
        } else if ((value & (-562949953421312L)) == 0) {
            varintSize = 7;
        } else if ((value & (-72057594037927936L)) == 0) {
            varintSize = 8;
        } else {
            // Only a set sign bit needs the tenth byte.
            varintSize = (value & Long.MIN_VALUE) == 0 ? 9 : 10;
        }
        return computeTagSize(fieldNumber) + varintSize;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type sits in the low 3 bits left zero by the shift, so using 0 does not change
        // the varint length.
        return computeUInt32SizeNoTag((fieldNumber << 3) | 0);
    }

    public static int computeUInt32SizeNoTag(int value) {
        if ((value & (-128)) == 0) {
            return 1;
        }
        if ((value & (-16384)) == 0) {
            return 2;
        }
        if ((value & (-2097152)) == 0) {
            return 3;
        }
        // Negative values always reach this point and count as 5 bytes, matching writeRawVarint32.
        return (value & (-268435456)) == 0 ? 4 : 5;
    }
}

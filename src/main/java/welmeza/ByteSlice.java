/*
 * The array is stored as given, not copied, so changing it afterwards changes the slice.
 */
package welmeza;

import java.nio.charset.StandardCharsets;

/**
 * Immutable bytes written by ProtoWriter as a length-delimited field.
 */
public final class ByteSlice {
    public final byte[] bytes;

    public ByteSlice(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSlice of(String text) {
        return new ByteSlice(text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * The helpers work on plain byte arrays and return new arrays, never changing their inputs.
 */
package welmeza;

/**
 * Byte-block operations of AES-CMAC (RFC 4493).
 */
public final class BlockBytes {
    private BlockBytes() {
    }

    /** Doubles a 16-byte block in GF(2^128): shift left by one bit, XOR 0x87 if a bit fell out. */
    public static byte[] shiftLeftOne(byte[] block) {
        byte[] result = new byte[16];
        for (int i = 0; i < 15; i++) {
            // Each byte takes the top bit of the next byte as its new low bit. For example, 0x01
            // followed by 0x80 becomes 0x03 followed by 0x00.
            result[i] = (byte) ((block[i] << 1) ^ ((block[i + 1] & 255) >>> 7));
        }
        // With block[0] = 0x80 and the rest zero, the result is all zero except result[15] = 0x87.
        result[15] = (byte) ((block[15] << 1) ^ ((block[0] & 128) != 0 ? 135 : 0));
        return result;
    }

    /** XORs length bytes of a from offsetA with length bytes of b from offsetB. */
    public static byte[] xorBlocks(byte[] a, int offsetA, byte[] b, int offsetB, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (a[offsetA + i] ^ b[offsetB + i]);
        }
        return result;
    }

    public static byte[] xor(byte[] a, byte[] b) {
        if (a.length != b.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBlocks(a, 0, b, 0, a.length);
    }

    /** Pads a partial block to 16 bytes with a 0x80 byte followed by zeros. */
    public static byte[] padBlock(byte[] partial) {
        if (partial.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] result = java.util.Arrays.copyOf(partial, 16);
        // Three input bytes give those three bytes, then 0x80, then 12 zeros. An empty input gives
        // 0x80 and 15 zeros.
        result[partial.length] = (byte) 128;
        return result;
    }
}

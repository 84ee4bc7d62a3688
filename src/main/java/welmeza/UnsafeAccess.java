/*
 * Reads and writes single bytes by loading the aligned four-byte int that holds them through
 * sun.misc.Unsafe and shifting. IS_BIG_ENDIAN tells callers which pair of methods matches the
 * native byte order.
 */
package welmeza;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access through the enclosing aligned int, for runtimes whose Unsafe lacks byte access.
 */
public final class UnsafeAccess {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    private static final Unsafe UNSAFE = loadUnsafe();

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failure here surfaces during class initialisation, so the first use of the class
            // fails.
            throw new IllegalStateException(e);
        }
    }

    public static byte getByteBigEndian(Object target, long offset) {
        // For offset 6, the int at offset 4 is read; big-endian shifts it by ((~6)&3)<<3 = 8 bits
        // and little-endian by (6&3)<<3 = 16 bits, then the cast keeps the low byte.
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) (((~offset) & 3) << 3));
    }

    public static byte getByteLittleEndian(Object target, long offset) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) ((offset & 3) << 3));
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        putByte(target, offset & ~3L, ((~((int) offset)) & 3) << 3, value);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        putByte(target, offset & ~3L, (((int) offset) & 3) << 3, value);
    }

    private static void putByte(Object target, long intOffset, int shift, byte value) {
        int word = UNSAFE.getInt(target, intOffset);
        // value & 255 stops a negative byte from sign-extending over the other bytes; the other
        // three bytes are written back as they were read.
        UNSAFE.putInt(target, intOffset, (word & ~(255 << shift)) | ((value & 255) << shift));
    }
}

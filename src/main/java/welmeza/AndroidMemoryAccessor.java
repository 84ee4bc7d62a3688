/*
 * Extends UnsafeAccessor and overrides only byte, boolean, float and double access. Each byte read
 * or write picks the big- or little-endian helper by UnsafeAccess.IS_BIG_ENDIAN, and booleans go
 * through the same byte path. Floats and doubles are stored as int and long bit patterns through
 * getInt, putInt, getLong and putLong, which are not overridden here, so they share those methods'
 * layout.
 */
package welmeza;

import sun.misc.Unsafe;

/**
 * Memory accessor that routes byte access through the byte-order specific helpers and stores
 * floats and doubles through their raw bit patterns.
 */
public final class AndroidMemoryAccessor extends UnsafeAccessor {

  public AndroidMemoryAccessor(Unsafe unsafe) {
    // The Unsafe instance is handed to UnsafeAccessor unchanged.
    super(unsafe);
  }

  @Override
  public final byte getByte(Object target, long offset) {
    // Picks the helper matching the platform byte order, fixed once in UnsafeAccess.IS_BIG_ENDIAN.
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      return UnsafeAccess.getByteBigEndian(target, offset);
    }
    return UnsafeAccess.getByteLittleEndian(target, offset);
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      UnsafeAccess.putByteBigEndian(target, offset, value);
    } else {
      UnsafeAccess.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    // Any non-zero byte reads as true, not just 1.
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      return UnsafeAccess.getByteBigEndian(target, offset) != 0;
    } else {
      return UnsafeAccess.getByteLittleEndian(target, offset) != 0;
    }
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      // Booleans are stored as one byte, always written as exactly 1 or 0.
      UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
    } else {
      UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
    }
  }

  @Override
  public final float getFloat(Object target, long offset) {
    // Reads four bytes as an int and reinterprets them, so any bit pattern, NaN ones included,
    // maps to some float.
    return Float.intBitsToFloat(getInt(target, offset));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    // floatToIntBits folds every NaN into one canonical bit pattern, so NaN payloads are not kept.
    putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final double getDouble(Object target, long offset) {
    // Reinterprets the eight bytes read by getLong as a double, with no conversion of the value.
    return Double.longBitsToDouble(getLong(target, offset));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    // Same as floats: doubleToLongBits writes all NaNs with one canonical bit pattern.
    putLong(target, offset, Double.doubleToLongBits(value));
  }
}

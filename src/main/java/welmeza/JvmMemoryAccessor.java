/*
 * Forwards typed reads and writes of bytes, booleans, floats and doubles to the given Unsafe, one
 * call each, with the object and offset passed through unchanged.
 */
package welmeza;

import sun.misc.Unsafe;

/**
 * Every accessor passes the object and raw offset straight to Unsafe with no bounds or type
 * checks. The caller must supply offsets valid for the target. With a null target, Unsafe treats
 * the offset as an absolute address.
 */
public final class JvmMemoryAccessor extends UnsafeAccessor {

  public JvmMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    // Writes are plain stores with no volatile or ordered semantics, so they give other threads no
    // visibility guarantee.
    unsafe.putByte(target, offset, value);
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    unsafe.putBoolean(target, offset, value);
  }

  @Override
  public final double getDouble(Object target, long offset) {
    return unsafe.getDouble(target, offset);
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    // A double spans eight bytes, so a putDouble at offset 16 also overwrites any byte, boolean or
    // float stored at offsets 16 to 23.
    unsafe.putDouble(target, offset, value);
  }

  @Override
  public final byte getByte(Object target, long offset) {
    return unsafe.getByte(target, offset);
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    // A float spans four bytes starting at offset.
    unsafe.putFloat(target, offset, value);
  }

  @Override
  public final float getFloat(Object target, long offset) {
    return unsafe.getFloat(target, offset);
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    return unsafe.getBoolean(target, offset);
  }

}

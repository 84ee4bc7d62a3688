/*
 * Wraps a sun.misc.Unsafe instance for raw reads and writes at memory offsets within objects and
 * arrays. The int, long and Object accessors and the offset and scale queries forward straight to
 * the held Unsafe. All byte, boolean, float and double accessors are abstract, so each subclass
 * supplies them. Callers first get an offset, from objectFieldOffset for a field or from the array
 * base and index scale, then pass it together with the target object.
 */
package welmeza;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public Unsafe unsafe;

    /**
     * Not checked for null here; a null Unsafe surfaces only as a NullPointerException on the
     * first forwarding call.
     */
    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putByte(Object object, long offset, byte value);

    public abstract void putFloat(Object object, long offset, float value);

    public final int arrayIndexScale(Class<?> clazz) {
        return this.unsafe.arrayIndexScale(clazz);
    }

    public final int getInt(Object object, long offset) {
        return this.unsafe.getInt(object, offset);
    }

    /**
     * Unsafe accepts instance fields only here, and the offset applies to objects of the field's
     * declaring class.
     */
    public final long objectFieldOffset(Field field) {
        return this.unsafe.objectFieldOffset(field);
    }

    public abstract void putBoolean(Object object, long offset, boolean value);

    /**
     * Unsafe performs no bounds or type checks, so the offset must match a long slot in the given
     * object.
     */
    public final void putLong(Object object, long offset, long value) {
        this.unsafe.putLong(object, offset, value);
    }

    public abstract boolean getBoolean(Object object, long offset);

    public abstract float getFloat(Object object, long offset);

    public abstract void putDouble(Object object, long offset, double value);

    public final void putObject(Object object, long offset, Object value) {
        this.unsafe.putObject(object, offset, value);
    }

    public abstract double getDouble(Object object, long offset);

    /**
     * An element's offset is base plus index times scale: if this returns 16 and arrayIndexScale
     * returns 4, element 3 is at 16 + 3 * 4 = 28.
     */
    public final int arrayBaseOffset(Class<?> clazz) {
        return this.unsafe.arrayBaseOffset(clazz);
    }

    public final void putInt(Object object, long offset, int value) {
        this.unsafe.putInt(object, offset, value);
    }

    public abstract byte getByte(Object object, long offset);

    public final Object getObject(Object object, long offset) {
        return this.unsafe.getObject(object, offset);
    }

    public final long getLong(Object object, long offset) {
        return this.unsafe.getLong(object, offset);
    }
}

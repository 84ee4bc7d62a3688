/*
 * Stores ints in ten slots and sets bit k of mask for each filled slot k; valueOrMax returns slot
 * 7 if it is set, else 65535.
 */
package welmeza;

public final class IntSlotBuilder {
  public final int values[] = new int[10];
  public int mask;

  public IntSlotBuilder put(int k, int v) {
    if (k >= 0 && k < values.length) {
      int bit = 1 << k;
      mask = mask | bit;
      values[k] = v;
    }

    return this;
  }

  public int valueOrMax() {
    return (0x80 & mask) != 0 ? values[7] : 65535;
  }
}

package welmeza;

/**
 * Tracks pair of values and their swapped variation.
 */
public class RangeTracker {
  public int firstValue; // stored first value
  public int secondValue; // stored second value

  public int firstIncoming; // incoming first value
  public int secondIncoming; // incoming second value

  public int firstDefault; // default first value
  public int secondDefault; // default second value

  public boolean swapped; // if swap second and first value

  public boolean hasUpdate; // if has any updated value

  public RangeTracker() {
    firstValue = 0;
    secondValue = 0;
    // 0x80000000 (Integer.MIN_VALUE) stands for no value: update never stores it, so the previous
    // value is kept.
    firstIncoming = 0x80000000;
    secondIncoming = 0x80000000;
    firstDefault = 0;
    secondDefault = 0;
    swapped = false;
    hasUpdate = false;
  }

  public void update(int fromA, int fromB) {
    // Incoming values are recorded as given, sentinel included, even when the stored ones stay
    // unchanged.
    firstIncoming = fromA;
    secondIncoming = fromB;
    hasUpdate = true;
    if (swapped) {
      // When swapped, fromB fills firstValue and fromA fills secondValue.
      if (fromB != 0x80000000) firstValue = fromB;
      if (fromA != 0x80000000) secondValue = fromA;
    } else {
      if (fromA != 0x80000000) firstValue = fromA;
      if (fromB != 0x80000000) secondValue = fromB;
    }
  }
}

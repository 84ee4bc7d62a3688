/*
 * The constructor ignores its marker argument and stores nothing.
 */
package welmeza;

/**
 * The companion key of {@link ConstantsHolder}; it carries no state.
 */
public final class ConstantsHolderCompanion {
  public ConstantsHolderCompanion(Object constructorMarker) {
  }
}

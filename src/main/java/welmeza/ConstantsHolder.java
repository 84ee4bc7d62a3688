/*
 * Exposes one shared companion instance, built with null, as DEFAULT.
 */
package welmeza;

public final class ConstantsHolder implements ElementMarker {

  public static final ConstantsHolderCompanion DEFAULT = new ConstantsHolderCompanion(null);
}

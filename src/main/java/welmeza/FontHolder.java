/*
 * Only carries the state reference, which is final once constructed.
 */
package welmeza;

/**
 * Owner of the typeface state a font callback updates.
 */
public class FontHolder {
   public final TypefaceState state;

   public FontHolder(TypefaceState state) {
      this.state = state;
   }
}

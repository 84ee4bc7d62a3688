/*
 * value is set once by the subclass constructor and can never be reassigned.
 */
package welmeza;

/**
 * Base of the holders: keeps the value it was created with.
 */
public abstract class HolderBase {
   public final Object value;

   protected HolderBase(Object value) {
      this.value = value;
   }
}

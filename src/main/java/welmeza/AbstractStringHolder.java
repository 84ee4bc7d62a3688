/*
 * Abstract string-typed holder whose constructor always passes null to the HolderBase constructor.
 */
package welmeza;

public abstract class AbstractStringHolder extends HolderBase implements TypedHolder<String> {
   protected AbstractStringHolder() {
      super(null);
   }
}

/*
 * The component is fixed at construction, and subclasses read it through the final field.
 */
package welmeza;

/**
 * Holds the component that a delegate reads through.
 */
public abstract class ComponentHolder {
   public final HostComponent component;

   public ComponentHolder(HostComponent component) {
      this.component = component;
   }
}

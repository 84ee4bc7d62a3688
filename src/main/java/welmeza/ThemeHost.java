/*
 * Holds the HostController given at construction in a final field, so the reference never changes
 * afterwards.
 */
package welmeza;

/**
 * A host whose controller can be reloaded.
 */
public class ThemeHost {
   public final HostController controller;

   public ThemeHost(HostController controller) {
      this.controller = controller;
   }
}

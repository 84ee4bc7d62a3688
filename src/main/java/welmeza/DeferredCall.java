/*
 * Runnable that reloads the given ThemeHost's controller when run, so the reload can be handed off
 * and executed later.
 */
package welmeza;

public final class DeferredCall implements Runnable {
   public final ThemeHost owner;
   public final boolean flag;

   public DeferredCall(ThemeHost owner, boolean flag) {
      this.owner = owner;
      this.flag = flag;
   }

   @Override
   public final void run() {
      this.owner.controller.reload();
   }
}

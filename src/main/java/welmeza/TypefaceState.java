/*
 * Holds the current typeface and the pending FontCallback as public mutable fields; a subclass
 * supplies notifyStateChanged for the redraw after a change.
 */
package welmeza;

import android.graphics.Typeface;

/**
 * The typeface in use and the font request still pending for it.
 */
public abstract class TypefaceState {
   public FontCallback pending;
   public Typeface typeface;

   /**
    * Called after the typeface changed, so the owner can re-measure and redraw.
    */
   public abstract void notifyStateChanged();
}

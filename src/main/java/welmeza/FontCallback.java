/*
 * Receives the result of an asynchronous font lookup and stores the resulting typeface in its
 * holder's shared TypefaceState. A retrieved font is applied as given. A failed retrieval falls
 * back to the typeface passed to the constructor. Both paths go through applyTypeface, which marks
 * the state's pending callback finished and notifies listeners only when the stored typeface
 * changes.
 */
package welmeza;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallback extends TextAppearanceFontCallback {
   public final Typeface typeface;
   public boolean finished;
   public final FontHolder holder;

   public final void applyTypeface(Typeface newTypeface) {
      boolean changed;
      check: {
         // Once this callback is finished, later results leave the state alone and send no
         // notification.
         if(!this.finished) {
            TypefaceState state = this.holder.state;
            FontCallback pending = state.pending;
            if(pending != null) {
               pending.finished = true;
            }

            // Reference comparison, so a distinct but equivalent Typeface object still counts as a
            // change and triggers a notification.
            if(state.typeface != newTypeface) {
               state.typeface = newTypeface;
               changed = true;
               break check;
            }
         }
         changed = false;
      }
      if(changed) {
         this.holder.state.notifyStateChanged();
      }
   }

   public FontCallback(FontHolder holder, Typeface typeface) {
      this.holder = holder;
      this.typeface = typeface;
   }

   @Override
   public void onFontRetrieved(Typeface typeface, boolean loaded) {
      applyTypeface(typeface);
   }

   @Override
   public void onFontRetrievalFailed(int reason) {
      applyTypeface(this.typeface);
   }
}

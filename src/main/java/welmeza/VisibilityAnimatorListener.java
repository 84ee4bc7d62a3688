/*
 * Listens to the owner's fade animation: on start it makes the view visible and announces it, and
 * on end it resets alpha to 1 and detaches itself.
 */
package welmeza;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.concurrent.atomic.AtomicInteger;

public class VisibilityAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

   public final FadeOwner owner;

   public VisibilityAnimatorListener(FadeOwner owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationStart(View view) {
      this.owner.animatedView.setVisibility(0);
      // 32 is the accessibility window-state-changed event type.
      this.owner.animatedView.sendAccessibilityEvent(32);
      if (this.owner.animatedView.getParent() instanceof View) {
         View parent = (View) this.owner.animatedView.getParent();
         // reading the counter makes sure its holder class is initialized
         AtomicInteger nextGeneratedId = ViewIds.nextGeneratedId;
         // Asks the parent View to dispatch window insets again now that the child is visible.
         parent.requestApplyInsets();
      }
   }

   @Override
   public void onAnimationEnd(View view) {
      this.owner.animatedView.setAlpha(1.0F);
      this.owner.fadeAnimation.setListener(null);
       this.owner.fadeAnimation = null;
   }
}

/*
 * animatedView is fixed at construction; fadeAnimation starts null and holds only the last
 * animation assigned to it.
 */
package welmeza;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The view an action mode fades in and the fade animation currently running on it.
 */
public class FadeOwner {
   public final View animatedView;
   public ViewPropertyAnimatorCompat fadeAnimation;

   public FadeOwner(View animatedView) {
      this.animatedView = animatedView;
   }
}

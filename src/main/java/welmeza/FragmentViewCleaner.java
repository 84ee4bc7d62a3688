/*
 * Clears an AnimatingFragment's animation state by detaching its animating-away view, stopping
 * that view's animation and dropping its animator.
 */
package welmeza;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewCleaner {
    public final AnimatingFragment fragment;

    public FragmentViewCleaner(AnimatingFragment fragment) {
        this.fragment = fragment;
    }

    public void clearAnimation() {
        if (this.fragment.getAnimatingAway() != null) {
            View animatingView = this.fragment.getAnimatingAway();
            // The view is held in a local so the field can be nulled first.
            this.fragment.setAnimatingAway((View) null);
            animatingView.clearAnimation();
        }
        this.fragment.setAnimator(null);
    }
}

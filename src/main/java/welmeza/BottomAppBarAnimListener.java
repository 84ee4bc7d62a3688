/*
 * Keeps an AnimatedBottomAppBar's bookkeeping for mode-change animations. Each start raises its
 * animatingModeChangeCounter; each end lowers it, clears menuAnimatingWithFabAlignmentMode and
 * drops the stored menuAnimator.
 */
package welmeza;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final AnimatedBottomAppBar bottomAppBar;

    public BottomAppBarAnimListener(AnimatedBottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AnimatedBottomAppBar bottomAppBar = this.bottomAppBar;
        // animatingModeChangeCounter rises on each start and falls on each end, so it counts animations still
        // running.
        bottomAppBar.animatingModeChangeCounter--;
        // This flag is cleared on every end, even while the counter shows other animations still
        // running.
        bottomAppBar.menuAnimatingWithFabAlignmentMode = false;
        this.bottomAppBar.menuAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.animatingModeChangeCounter++;
    }
}

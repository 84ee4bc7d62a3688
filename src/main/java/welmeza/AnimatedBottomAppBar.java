/*
 * Adds three public state fields to BottomAppBar and no behaviour of its own. Nothing in this
 * class changes them, so they hold whatever outside code writes.
 */
package welmeza;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * A bottom app bar that keeps count of its running mode animations and holds its menu animator.
 */
public class AnimatedBottomAppBar extends BottomAppBar {
    public int animatingModeChangeCounter;
    public boolean menuAnimatingWithFabAlignmentMode;
    public Animator menuAnimator;

    public AnimatedBottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

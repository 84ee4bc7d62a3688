/*
 * Holds animation state for a Fragment. Each setter overwrites its field without stopping or
 * running the old value, so a caller that replaces a running animator has to handle the old one
 * itself.
 */
package welmeza;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that keeps its own animation state (the view animating away, its animator) and its
 * start-enter-transition listener, which androidx keeps package-private.
 */
public class AnimatingFragment extends Fragment {
    /**
     * Null when no view is animating away.
     */
    private View animatingAway;
    private Animator animator;
    private Runnable startEnterTransitionListener;

    public View getAnimatingAway() {
        return animatingAway;
    }

    public void setAnimatingAway(View view) {
        this.animatingAway = view;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Sets the listener run when the postponed enter transition starts; null clears it.
     */
    public void setOnStartEnterTransitionListener(Runnable listener) {
        this.startEnterTransitionListener = listener;
    }
}

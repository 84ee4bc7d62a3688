package welmeza;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        // f5jubmTc2w6cii rises on each start and falls on each end, so it counts animations still
        // running.
        bottomAppBar.f5jubmTc2w6cii--;
        bottomAppBar.jw0R4tdZFL6lYBLhbjYpGi = false;
        this.bottomAppBar.p3fdbIoCCo1 = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.f5jubmTc2w6cii++;
    }
}

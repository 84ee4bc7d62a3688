package welmeza;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewCleaner {
    public final Fragment fragment;

    public FragmentViewCleaner(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the view's animation only when the getter returns non-null. The final call runs
     * either way.
     */
    public void clearAnimation() {
        if (this.fragment.yPgQHDUE5bdY2dDjr() != null) {
            View animatingView = this.fragment.yPgQHDUE5bdY2dDjr();
            this.fragment.eV6ug1V6pNAu((View) null);
            animatingView.clearAnimation();
        }
        this.fragment.LZj3grcSeJpdmg(null);
    }
}

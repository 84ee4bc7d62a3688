/*
 * Global-layout listener holding a transient bottom bar. On each layout pass it only checks that
 * the bar is present.
 */
package welmeza;

import android.view.ViewTreeObserver;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Objects;

public class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseTransientBottomBar<?> bar;

    @Override
    public void onGlobalLayout() {
        // Throws NullPointerException if the bar is null; nothing else happens.
        Objects.requireNonNull(this.bar);
    }

    public SnackbarLayoutListener(BaseTransientBottomBar<?> bottomBar) {
        this.bar = bottomBar;
    }
}

/*
 * Cancels the indicator spec's animators on every animation-end event, whatever drawable the event
 * names, such as the event VisibilityDrawable sends when it is hidden.
 */
package welmeza;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Stops the indicator's animators once its drawable has been hidden.
 */
public class VisibilityCallback extends Animatable2Compat.AnimationCallback {
    public final IndeterminateDrawable<?> drawable;

    public VisibilityCallback(IndeterminateDrawable<?> drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        this.drawable.spec.cancelAnimators();
    }
}

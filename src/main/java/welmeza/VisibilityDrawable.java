/*
 * Base class of indicator drawables. It keeps a stroked, anti-aliased Paint, a progress value and
 * an alpha, and reports visibility changes to an optional Animatable2Compat callback. Changing the
 * progress, alpha or color filter invalidates the drawable so it redraws; subclasses do the
 * drawing.
 */
package welmeza;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * A progress indicator drawable that tells its callback when it is shown or hidden.
 */
public abstract class VisibilityDrawable extends Drawable {
    public final Context context;
    public final IndicatorSpec indicatorSpec;
    public final Paint paint = new Paint();
    public final AnimatorDurationScale animatorDurationScale = new AnimatorDurationScale();
    public Animatable2Compat.AnimationCallback animationCallback;
    /**
     * getAlpha returns this value; it is not copied to paint here.
     */
    public int totalAlpha = 255;
    private float progressValue;

    public VisibilityDrawable(Context context, IndicatorSpec indicatorSpec) {
        this.context = context;
        this.indicatorSpec = indicatorSpec;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    public float getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;
        invalidateSelf();
    }

    /**
     * Running means shown.
     */
    public boolean isRunning() {
        return isVisible();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisibleInternal(visible, restart, true);
    }

    /**
     * Changes the visibility and tells the callback that showing started or hiding ended.
     */
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        // Drawable.setVisible returns true only when the visibility actually changes, so hiding a
        // drawable that is already hidden calls no callback.
        boolean changed = super.setVisible(visible, restart);
        if (changed && animationCallback != null) {
            if (visible) {
                animationCallback.onAnimationStart(this);
            } else {
                // Hiding reports onAnimationEnd and showing reports onAnimationStart; the restart
                // flag does not affect which call is made.
                animationCallback.onAnimationEnd(this);
            }
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        totalAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return totalAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the alpha or color filter.
        return PixelFormat.TRANSLUCENT;
    }
}

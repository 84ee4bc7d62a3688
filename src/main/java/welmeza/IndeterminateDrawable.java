/*
 * Draws an indeterminate progress indicator whose shape is drawn by a delegate and whose segment
 * positions and colors come from an animation state object. The constructor links the delegate and
 * the state back to this drawable and builds a color animator that fades from the current segment
 * color to the next one. Visibility changes stop and reset the animation when it is no longer
 * running and restart it when the drawable becomes visible with animation requested. Each draw
 * call asks the delegate to adjust the canvas, then draws one indicator segment per color in the
 * state.
 */
package welmeza;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.color.MaterialColors;

public final class IndeterminateDrawable<S extends IndicatorSpec> extends VisibilityDrawable {
    public DrawingDelegate<S> drawingDelegate;
    public IndicatorState<AnimatorSet> spec;

    public IndeterminateDrawable(Context context, IndicatorSpec indicatorSpec, DrawingDelegate<S> drawingDelegate, IndicatorState<AnimatorSet> indicatorState) {
        super(context, indicatorSpec);
        this.drawingDelegate = drawingDelegate;
        // The delegate and state both hold a back-reference to this drawable, so they must be
        // bound here before any drawing or animation starts.
        drawingDelegate.drawable = this;
        this.spec = indicatorState;
        // The state passed in must be an IndeterminateState, or this cast throws
        // ClassCastException.
        IndeterminateState indeterminateState = (IndeterminateState) indicatorState;
        indeterminateState.drawable = this;
        // Both end colors are composited with the drawable's total alpha at construction time,
        // from the current segment index to the index returned by nextIndex.
        indeterminateState.animator = ObjectAnimator.ofObject(indeterminateState, IndeterminateState.COLOR_PROPERTY, new ArgbEvaluator(), new Integer[]{Integer.valueOf(MaterialColors.compositeARGBWithAlpha(indeterminateState.indicatorSpec.indicatorColors[indeterminateState.segmentIndex], this.totalAlpha)), Integer.valueOf(MaterialColors.compositeARGBWithAlpha(indeterminateState.indicatorSpec.indicatorColors[indeterminateState.nextIndex()], this.totalAlpha))});
        // The color change lasts 333 ms and begins after a 1000 ms delay.
        indeterminateState.animator.setDuration(333);
        indeterminateState.animator.setStartDelay(1000);
        indeterminateState.animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        AnimatorSet animatorSet = indeterminateState.animatorSet;
        // The color animator joins the state's animator set only when that set already exists.
        if (animatorSet != null) {
            animatorSet.playTogether(indeterminateState.animator);
        }
        this.animationCallback = new VisibilityCallback(this);
        // Progress is fixed at full, since an indeterminate indicator shows no real progress
        // amount.
        setProgressValue(1.0f);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawingDelegate.getPreferredHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredWidth();
    }

    @Override
    public boolean setVisibleInternal(boolean z, boolean z2, boolean z3) {
        boolean visibleInternal = super.setVisibleInternal(z, z2, z3);
        // Once the base class reports the animation as not running, pending animators are
        // cancelled and the state is reset so that the next start begins cleanly.
        if (!isRunning()) {
            this.spec.cancelAnimators();
            this.spec.resetDrawable();
        }
        // The duration scale is read again from system settings on each visibility change.
        this.animatorDurationScale.updateScale(this.context.getContentResolver());
        // Animators start only when becoming visible and the third flag requests animation.
        if (z && z3) {
            this.spec.startAnimators();
        }
        return visibleInternal;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when bounds are empty, the drawable is hidden or the canvas has no clip
        // area.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            this.drawingDelegate.adjustCanvas(canvas, getProgressValue());
            this.drawingDelegate.prepareCanvas(canvas, this.paint);
            int i = 0;
            while (true) {
                IndicatorState<AnimatorSet> indicatorState = this.spec;
                if (i < indicatorState.colors.length) {
                    DrawingDelegate<S> drawingDelegate2 = this.drawingDelegate;
                    Paint paint = this.paint;
                    float[] fArr = indicatorState.positions;
                    // Positions are stored as start and end pairs per color, so segment 1 uses
                    // positions[2] and positions[3].
                    int i2 = i * 2;
                    drawingDelegate2.drawIndicator(canvas, paint, fArr[i2], fArr[i2 + 1], indicatorState.colors[i]);
                    i++;
                } else {
                    // Restores the canvas state saved before the delegate adjusted it.
                    canvas.restore();
                    return;
                }
            }
        }
    }
}

/*
 * A progress drawable hands its geometry to a subclass of this; the colour reaches drawIndicator
 * on each call, so one delegate can paint segments of different colours in the same pass.
 */
package welmeza;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the shape of one kind of progress indicator (its size, canvas setup and segments).
 */
public abstract class DrawingDelegate<S extends IndicatorSpec> {
    /**
     * Null until a caller assigns it; nothing in this class sets it.
     */
    public VisibilityDrawable drawable;

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();

    /**
     * Moves and scales the canvas for the current bounds and progress.
     */
    public abstract void adjustCanvas(Canvas canvas, float progress);

    /**
     * Sets up the paint (stroke, cap) before the segments are drawn.
     */
    public abstract void prepareCanvas(Canvas canvas, Paint paint);

    /**
     * Draws one segment between two fractions of the track in the given color.
     */
    public abstract void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color);
}

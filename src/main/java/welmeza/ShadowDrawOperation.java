/*
 * Abstract drawing step: each subclass draws its piece onto the canvas under the given matrix,
 * using the given shadow size.
 */
package welmeza;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One shadow piece of a shape, drawn with a transform and the shared shadow paints.
 */
public abstract class ShadowDrawOperation {
   public abstract void draw(Matrix matrix, ShadowPaints paints, int shadowSize, Canvas canvas);
}

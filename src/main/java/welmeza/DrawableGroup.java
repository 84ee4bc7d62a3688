/*
 * A composite shadow operation that forwards a draw call to every operation in its list, in list
 * order, passing its own stored matrix.
 */
package welmeza;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shape.ShapePath;

import java.util.List;

/** Draws each operation of a list with a fixed transform. */
public class DrawableGroup extends ShadowDrawOperation {

    public final List drawables;
    public final Matrix matrix;
  
    public DrawableGroup(ShapePath parent, List drawables, Matrix matrix) {
        this.drawables = drawables;
        this.matrix = matrix;
    }
  
    @Override
    public void draw(
        Matrix parentTransform, ShadowPaints context, int alpha, 
        Canvas canvas) {
      // The raw list is cast per element, so a non-ShadowDrawOperation entry throws
      // ClassCastException here; each child gets this group's matrix together with the caller's
      // context, alpha and canvas.
      for (ShadowDrawOperation d : (List<ShadowDrawOperation>) drawables) {
    	  d.draw(matrix, context, alpha, canvas);
      }
    }
  }

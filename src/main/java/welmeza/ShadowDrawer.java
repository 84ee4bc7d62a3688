/*
 * Paints the shadow for the arc held in an ArcState as a radial gradient drawn across a filled
 * wedge. draw chooses the colour order and oval from the sweep's sign, then places the gradient
 * stops so the colours change only in the outer shadowSize band of the radius. Drawing happens
 * under the given matrix between a canvas save and restore, and the shared path, paints and arrays
 * all come from ShadowPaints.
 */
package welmeza;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawer extends ShadowDrawOperation {
   public final ArcState shadow;

   public ShadowDrawer(ArcState shadow) {
      this.shadow = shadow;
   }

   @Override
   public void draw(Matrix matrix, ShadowPaints paints, int shadowSize, Canvas canvas) {
      float rad = this.shadow.startAngle;
      float sweep = this.shadow.sweep;
      RectF oval = new RectF(this.shadow.left, this.shadow.top, this.shadow.right, this.shadow.bottom);
      // colors and positions are shared static arrays rewritten on every call rather than
      // allocated per draw.
      int[] colors = ShadowPaints.colors;
      // A negative sweep keeps the oval as is with one colour order; otherwise the arc's pie path
      // is traced for clipping, the oval grows outward by shadowSize on every side, and the colour
      // order is reversed.
      boolean drawingSweepAroundCenter = sweep < 0.0F;
      Path arcShadowPath = paints.path;
      if(drawingSweepAroundCenter) {
         colors[0] = 0;
         colors[1] = paints.colorFirst;
         colors[2] = paints.colorSecond;
         colors[3] = paints.colorThird;
      } else {
         arcShadowPath.rewind();
         arcShadowPath.moveTo(oval.centerX(), oval.centerY());
         arcShadowPath.arcTo(oval, rad, sweep);
         arcShadowPath.close();
         oval.inset((float)(-shadowSize), (float)(-shadowSize));
         colors[0] = 0;
         colors[1] = paints.colorThird;
         colors[2] = paints.colorSecond;
         colors[3] = paints.colorFirst;
      }

      float rectWidth = oval.width();
      float radius = rectWidth / 2.0F;
      // A zero-width or inverted oval gives no positive radius, so nothing is drawn and the canvas
      // is left untouched.
      if(radius <= 0.0F) {
         return;
      }

      // With radius 50 and shadowSize 10, innerWidthFraction is 0.8 and the middle stop lands at
      // 0.9, so the colour change covers the outer fifth of the radius.
      float innerWidthFraction = 1.0F - (float)shadowSize / radius;
      float[] positions = ShadowPaints.positions;
      positions[1] = innerWidthFraction;
      positions[2] = innerWidthFraction + (1.0F - innerWidthFraction) / 2.0F;
      RadialGradient gradient = new RadialGradient(oval.centerX(), oval.centerY(), radius, colors, positions, Shader.TileMode.CLAMP);
      paints.shadowPaint.setShader(gradient);
      canvas.save();
      canvas.concat(matrix);
      if(!drawingSweepAroundCenter) {
         // Clipping out the pie slice confines the gradient to the ring outside the arc's own
         // shape.
         canvas.clipPath(arcShadowPath, Region.Op.DIFFERENCE);
         canvas.drawPath(arcShadowPath, paints.edgePaint);
      }

      // Passing true fills the wedge from the oval's centre, so the gradient covers the whole
      // slice.
      canvas.drawArc(oval, rad, sweep, true, paints.shadowPaint);
      canvas.restore();
   }
}

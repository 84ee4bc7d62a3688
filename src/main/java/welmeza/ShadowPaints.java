/*
 * Holds the paints and three derived colors used to draw shadows, plus static color and position
 * arrays. Each color keeps the RGB of the given shadow color and replaces its alpha with a fixed
 * value, going from most opaque to fully transparent.
 */
package welmeza;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Paints and colors shared by the shadow operations: three shades of the shadow color fading out.
 */
public class ShadowPaints {
   // Gradient scratch arrays, rewritten before each gradient is built.
   public static final int[] colors = new int[4];
   /**
    * The stops start at 0, 0, 0.5 and 1; being static, the arrays are shared by every instance.
    */
   public static final float[] positions = new float[] {0.0F, 0.0F, 0.5F, 1.0F};

   public final Path path = new Path();
   public final Paint shadowPaint = new Paint(Paint.DITHER_FLAG);
   public final Paint edgePaint = new Paint();
   public int colorFirst;
   public int colorSecond;
   public int colorThird;

   public ShadowPaints() {
      this(Color.BLACK);
   }

   public ShadowPaints(int shadowColor) {
      // For example, black 0xFF000000 keeps RGB 000000 and gets alpha 0x44, which is 68 of 255,
      // giving 0x44000000.
      colorFirst = (shadowColor & 0x00FFFFFF) | (0x44 << 24);
      // Alpha 0x14 is 20 of 255, fainter than the first color.
      colorSecond = (shadowColor & 0x00FFFFFF) | (0x14 << 24);
      // Alpha 0 makes the last stop fully transparent while keeping the shadow's hue.
      colorThird = shadowColor & 0x00FFFFFF;
      shadowPaint.setStyle(Paint.Style.FILL);
      edgePaint.setColor(Color.TRANSPARENT);
   }
}

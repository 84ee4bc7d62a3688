/*
 * The bounds are fixed at construction; startAngle and sweep stay mutable and are 0 until set.
 */
package welmeza;

/**
 * An arc of a shape path: its oval bounds, start angle and sweep, in degrees.
 */
public class ArcState {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   public float startAngle;
   public float sweep;

   public ArcState(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }
}

/*
 * Appends a horizontal line to x = f at y = 0 on the given shape path.
 */
package welmeza;

public class LinearPosition {
    public void addPoint(float f, float f2, float f3, com.google.android.material.shape.ShapePath pathSink) {
        pathSink.lineTo(f, 0.0f);
    }
}

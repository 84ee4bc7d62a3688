/*
 * Holds one int color and two float positions per segment, sized once by the constructor;
 * subclasses supply the start, cancel and reset steps of the animation.
 */
package welmeza;

/**
 * Animated state of an indeterminate indicator: one color per segment and a start/end fraction pair
 * per segment in positions.
 */
public abstract class IndicatorState<T> {
    public int[] colors;
    public float[] positions;

    public IndicatorState(int segmentCount) {
        this.colors = new int[segmentCount];
        // Two floats per segment, so segment i uses slots 2i and 2i+1; three segments give six
        // slots.
        this.positions = new float[segmentCount * 2];
    }

    public abstract void startAnimators();

    public abstract void cancelAnimators();

    /**
     * Puts the segments back to where a new start begins.
     */
    public abstract void resetDrawable();
}

/*
 * The array is stored as given, not copied, and the field is not final, so it can be swapped
 * later.
 */
package welmeza;

/**
 * Appearance of a progress indicator: the colors its segments cycle through.
 */
public class IndicatorSpec {
    public int[] indicatorColors;

    public IndicatorSpec(int[] indicatorColors) {
        this.indicatorColors = indicatorColors;
    }
}

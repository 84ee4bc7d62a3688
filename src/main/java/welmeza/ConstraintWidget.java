/*
 * Size setters clamp to the minimums, and the minimum setters clamp to zero. Set the minimum
 * before the size for the clamp to apply, because setMinWidth and setMinHeight leave the current
 * width and height untouched.
 */
package welmeza;

/**
 * A widget of the constraint solver: its size, size limits, bias and the two runs that solve it.
 */
public class ConstraintWidget {

    public enum ConstraintType {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    public WidgetRun horizontalRun;
    public VerticalWidgetRun verticalRun;
    public ConstraintWidget nextWidget;
    public ConstraintType horizontalBehavior = ConstraintType.FIXED;
    public ConstraintType verticalBehavior = ConstraintType.FIXED;
    /**
     * 0.5 centres the widget between its two anchors until a bias is set.
     */
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public float horizontalChainWeight;
    public float verticalChainWeight;
    public float dimensionRatio;
    public final int[] resolvedMatchConstraintDefault = new int[2];
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public boolean hasBaseline;
    public int baselineDistance;

    public ConstraintType getHorizontalSizeBehavior() {
        return horizontalBehavior;
    }

    public ConstraintType getVerticalSizeBehavior() {
        return verticalBehavior;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets the width, raised to the minimum width.
     */
    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    /**
     * Sets the height, raised to the minimum height.
     */
    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public void setMinWidth(int minWidth) {
        // A negative minimum becomes 0, and with minWidth 0, setWidth(-5) still stores 0.
        this.minWidth = Math.max(minWidth, 0);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = Math.max(minHeight, 0);
    }
}

/*
 * Sizes a constraint layout and its widgets. solveLayout sets the container's width and height to
 * the requested values, each raised to the container's minimum as read after that minimum was set
 * to 0. It then restores the original minimums and runs layout on the container given to the
 * constructor. measure copies a widget's size behaviors and current size into one reused
 * WidgetMeasure, passes it to a WidgetMeasurer callback, and writes the measured size and baseline
 * back onto the widget.
 */
package welmeza;

import java.util.ArrayList;

public class ConstraintMeasurer {
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public WidgetMeasure measureSpec = new WidgetMeasure();
    public LayoutWidgetContainer container;

    /**
     * The parameters i and i2 are the requested width and height. The container that gets laid out
     * at the end is this.container, which is not necessarily layoutContainer.
     */
    public final void solveLayout(LayoutWidgetContainer layoutContainer, int i, int i2) {
        int minWidth = layoutContainer.minWidth;
        int minHeight = layoutContainer.minHeight;
        // Minimums are set to 0 only while the new size is assigned, and the originals saved above
        // are put back afterwards.
        layoutContainer.setMinWidth(0);
        layoutContainer.setMinHeight(0);
        layoutContainer.width = i;
        int minWidth2 = layoutContainer.minWidth;
        if (i < minWidth2) {
            layoutContainer.width = minWidth2;
        }
        layoutContainer.height = i2;
        int minHeight2 = layoutContainer.minHeight;
        if (i2 < minHeight2) {
            layoutContainer.height = minHeight2;
        }
        layoutContainer.setMinWidth(minWidth);
        layoutContainer.setMinHeight(minHeight);
        // Runs layout on the container stored at construction, after its minimums have been
        // restored.
        this.container.layout();
    }

    /**
     * Returns the needsSolverPass flag as the callback left it. z is copied into
     * useCurrentDimensions for the duration of the callback.
     */
    public final boolean measure(WidgetMeasurer dependencies, ConstraintWidget widget, boolean z) {
        // One WidgetMeasure instance is shared by every call, so its fields are overwritten on the
        // next measure.
        WidgetMeasure measureSpec = this.measureSpec;
        measureSpec.horizontalBehavior = widget.getHorizontalSizeBehavior();
        measureSpec.verticalBehavior = widget.getVerticalSizeBehavior();
        measureSpec.horizontalDimension = widget.getWidth();
        measureSpec.verticalDimension = widget.getHeight();
        WidgetMeasure measureSpec2 = this.measureSpec;
        measureSpec2.needsSolverPass = false;
        measureSpec2.useCurrentDimensions = z;
        boolean z2 = measureSpec2.horizontalBehavior == ConstraintWidget.ConstraintType.MATCH_CONSTRAINT;
        boolean z3 = measureSpec2.verticalBehavior == ConstraintWidget.ConstraintType.MATCH_CONSTRAINT;
        boolean z4 = z2 && widget.dimensionRatio > 0.0f;
        boolean z5 = z3 && widget.dimensionRatio > 0.0f;
        // A MATCH_CONSTRAINT side with a positive ratio and a resolved default of 4 is handed to
        // the callback as FIXED at the widget's current size. For example, a width of 120 with
        // ratio 1.5 is passed as FIXED 120.
        if (z4 && widget.resolvedMatchConstraintDefault[0] == 4) {
            measureSpec2.horizontalBehavior = ConstraintWidget.ConstraintType.FIXED;
        }
        if (z5 && widget.resolvedMatchConstraintDefault[1] == 4) {
            this.measureSpec.verticalBehavior = ConstraintWidget.ConstraintType.FIXED;
        }
        dependencies.measure(widget, this.measureSpec);
        widget.setWidth(this.measureSpec.measuredWidth);
        widget.setHeight(this.measureSpec.measuredHeight);
        WidgetMeasure measureSpec3 = this.measureSpec;
        widget.hasBaseline = measureSpec3.measuredHasBaseline;
        widget.baselineDistance = measureSpec3.measuredBaseline;
        // This overrides the reported flag, so the widget has a baseline only when the distance is
        // greater than 0. A reported baseline of 0 counts as none.
        widget.hasBaseline = widget.baselineDistance > 0;
        measureSpec3.useCurrentDimensions = false;
        return measureSpec3.needsSolverPass;
    }

    public ConstraintMeasurer(LayoutWidgetContainer container) {
        this.container = container;
    }

    /**
     * Implementations read the behaviors and dimensions, then fill measuredWidth, measuredHeight
     * and the baseline fields, and may set needsSolverPass.
     */
    public interface WidgetMeasurer { void measure(ConstraintWidget widget, WidgetMeasure measure); }
}

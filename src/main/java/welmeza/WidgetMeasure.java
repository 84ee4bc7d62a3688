/*
 * Carries a measure request and its answer in public mutable fields: behaviors and dimensions go
 * in, and measured size, baseline and flags come out. Ints start at 0 and booleans at false.
 */
package welmeza;

/**
 * Measure request and result passed between the solver and the view measurer.
 */
public class WidgetMeasure {
    public ConstraintWidget.ConstraintType horizontalBehavior;
    public ConstraintWidget.ConstraintType verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public boolean measuredHasBaseline;
    public int measuredBaseline;
    public boolean useCurrentDimensions;
    public boolean needsSolverPass;
}

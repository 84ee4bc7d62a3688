/*
 * Adds a baseline DependencyNode owned by this run; it is created after the WidgetRun constructor
 * returns, so that constructor still sees it as null.
 */
package welmeza;

/**
 * The vertical run of a widget, which also carries the baseline node.
 */
public abstract class VerticalWidgetRun extends WidgetRun {
    public final DependencyNode baseline = new DependencyNode(this);

    public VerticalWidgetRun(ConstraintWidget widget) {
        super(widget);
    }
}

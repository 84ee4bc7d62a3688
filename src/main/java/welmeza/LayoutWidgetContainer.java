package welmeza;

/**
 * The root widget whose children the solver lays out.
 */
public abstract class LayoutWidgetContainer extends ConstraintWidget {

    /**
     * Lays out the children within the current size.
     */
    public abstract void layout();
}

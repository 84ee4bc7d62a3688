/*
 * target is null until a connection is set.
 */
package welmeza;

/**
 * One side of a widget, connected to a target anchor with a margin.
 */
public class Anchor {
    public final ConstraintWidget owner;
    public final AnchorType type;
    public Anchor target;
    public int margin;

    public Anchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Returns the margin alone; neither the target nor the owner is read.
     */
    public int getCoordinate() {
        return margin;
    }
}

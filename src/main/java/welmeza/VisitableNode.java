/*
 * Base of visitable nodes: subclasses implement accept for the visit and unbind to release what
 * they hold, and both are given the visitor.
 */
package welmeza;

/**
 * A node that a visitor can visit and that can release what it holds.
 */
public abstract class VisitableNode {
    public abstract void unbind(Visitor visitor);

    public abstract void accept(Visitor visitor);
}

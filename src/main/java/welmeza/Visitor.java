/*
 * Declares one visit method, which takes a ClearingNode.
 */
package welmeza;

/**
 * Visits nodes, one overload per node type.
 */
public interface Visitor {
    void visit(ClearingNode node);
}

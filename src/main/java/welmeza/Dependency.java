/*
 * The graph pushes changes to its elements only through update.
 */
package welmeza;

/**
 * Solver graph element that is told when one of the nodes it depends on changes.
 */
public interface Dependency {
    void update(Dependency node);
}

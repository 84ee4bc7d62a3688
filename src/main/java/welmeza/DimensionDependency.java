/*
 * Adds only requestedValue to DependencyNode; as an int field it starts at 0.
 */
package welmeza;

/**
 * Adds no behaviour and passes the run straight to DependencyNode.
 */
public class DimensionDependency extends DependencyNode {
  public int requestedValue;

  public DimensionDependency(WidgetRun run) {
    super(run);
  }
}

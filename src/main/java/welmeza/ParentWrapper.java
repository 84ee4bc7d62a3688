package welmeza;

/**
 * Adds no behaviour and passes the run straight to DependencyNode.
 */
public class ParentWrapper extends DependencyNode {
  public int requestedValue;

  public ParentWrapper(WidgetRun run) {
    super(run);
  }
}

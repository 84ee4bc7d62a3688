package welmeza;

/**
 * Adds no behaviour and passes the run straight to LayoutDependency.
 */
public class ParentWrapper extends LayoutDependency {

  public ParentWrapper(MeasureRun run) {
    super(run);
  }
}

/*
 * resolve pushes a value to the dependents; update waits until all dependencies are resolved
 * before asking the run.
 */
package welmeza;

import java.util.ArrayList;
import java.util.List;

/**
 * A position (or size) in the solver graph that resolves to a value once its targets are known.
 */
public class DependencyNode implements Dependency {
    public final WidgetRun run;
    public final List<DependencyNode> dependencies = new ArrayList<>();
    public final List<Dependency> dependents = new ArrayList<>();
    public int targetOffset;
    public int barrierOffset;
    public DimensionDependency barrierState;
    public boolean resolved;
    public int value;

    public DependencyNode(WidgetRun run) {
        this.run = run;
    }

    /**
     * Resolves once, then tells every dependent.
     */
    public void resolve(int value) {
        // Only the first resolve counts: resolve(5) then resolve(9) leaves value 5 and notifies
        // the dependents once.
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Dependency node : dependents) {
            // Each dependent is passed itself as the argument, not this node.
            node.update(node);
        }
    }

    /**
     * Once every node this one depends on is resolved, lets the owning run compute it.
     */
    @Override
    public void update(Dependency node) {
        // With no dependencies, the loop passes at once and the run is asked straight away.
        for (DependencyNode target : dependencies) {
            if (!target.resolved) {
                return;
            }
        }
        if (run != null) {
            run.update(this);
        }
    }
}

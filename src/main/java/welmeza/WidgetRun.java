package welmeza;

/**
 * Represent one dimension (horizontal or vertical) of a {@link ConstraintWidget}.
 */
public abstract class WidgetRun implements Dependency {

    public AnchorType behaviour;

    // The widget associated with this run
    public ConstraintWidget widget;
    public int matchMode;
    public ConstraintWidget.ConstraintType constraintType;
    public DimensionDependency start = new DimensionDependency(this);
    public int targetOffset = 0;
    public boolean clampDimension = false;

    /**
     * Begin and end nodes of this run
     */
    public DependencyNode beginNode = new DependencyNode(this);
    public DependencyNode endNode = new DependencyNode(this);
    public DimensionBehaviour dimensionBehaviour = DimensionBehaviour.NONE;

    public abstract boolean canApply();

    public abstract void computeDimension();

    public abstract void setupResolution();

    @Override
    public abstract void update(Dependency node);

    public abstract void applyResolution();


    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Records the edge in both directions. Each call overwrites start's targetOffset, so only the
     * last offset added is kept.
     */
    public final void addTarget(DependencyNode start, DependencyNode end,
                                int offset) {
        start.dependencies.add(end);
        start.targetOffset = offset;
        end.dependents.add(start);
    }

    public final void addBarrierDependency(DependencyNode start, DependencyNode end,
                                           int offset, DimensionDependency resolutionState) {
        start.dependencies.add(end);
        // The barrier node also waits on this run's own size, so it cannot resolve before the
        // dimension is known.
        start.dependencies.add(this.start);
        start.barrierOffset = offset;
        start.barrierState = resolutionState;
        end.dependents.add(start);
        resolutionState.dependents.add(start);
    }

    /**
     * Does nothing until both anchor nodes are resolved. Both anchors need a target, because
     * getNode returns null for an anchor without one.
     */
    public void resolveDependencies(Anchor anchor, Anchor target, int orientation) {
        DependencyNode start = getNode(anchor);
        DependencyNode end = getNode(target);
        if (start.resolved && end.resolved) {
            // Start by finding the anchor offsets relative to the bounds, taking the margins
            // into account.
            int startOffset = start.value + anchor.getCoordinate();
            int endOffset = end.value - target.getCoordinate();
            // Now how much space is left between the two anchors?
            int space = endOffset - startOffset;
            // The size is only computed here when it is still open and the dimension is
            // match-constraint. Otherwise an already resolved size is used as is.
            if (!this.start.resolved && constraintType == ConstraintWidget.ConstraintType.MATCH_CONSTRAINT) {
                switch (matchMode) {
                    case 0:
                        // take all the available space
                        int orientedSpace = clampValue(space, orientation);
                        this.start.resolve(orientedSpace);
                        break;
                    case 1:
                        // requested size, capped by the available space
                        orientedSpace = clampValue(this.start.requestedValue, orientation);
                        this.start.resolve(Math.min(orientedSpace, space));
                        break;
                    case 2:
                        // proportion of the next widget's size
                        WidgetRun ratioRun;
                        ConstraintWidget nextWidget;
                        if (widget.nextWidget != null) {
                            nextWidget = widget.nextWidget;
                            ratioRun = orientation == 0 ? nextWidget.horizontalRun : nextWidget.verticalRun;
                        } else {
                            ratioRun = null;
                        }
                        if (ratioRun != null && ratioRun.start.resolved == true) {
                            float percent = orientation == 0 ? widget.horizontalChainWeight
                                    : widget.verticalChainWeight;
                            int ratio = (int) ((ratioRun.start.value * percent) + 0.5f); // rounding
                            ratio = clampValue(ratio, orientation);
                            this.start.resolve(ratio);
                        }
                        break;
                    case 3:
                        // Aspect ratio applied to the other dimension, unless both use it
                        if (widget.horizontalRun.constraintType != ConstraintWidget.ConstraintType.MATCH_CONSTRAINT
                                || widget.horizontalRun.matchMode != 3
                                || widget.verticalRun.constraintType != ConstraintWidget.ConstraintType.MATCH_CONSTRAINT
                                || widget.verticalRun.matchMode != 3) {
                            DependencyNode referenceRun = orientation == 0 ? widget.verticalRun.start : widget.horizontalRun.start;
                            if (referenceRun.resolved) {
                                // Vertical divides by the ratio and horizontal multiplies.
                                // Example: ratio 2 with a reference height of 100 gives a width of
                                // 200.
                                float ratio = widget.dimensionRatio;
                                float reference = referenceRun.value;
                                int value = orientation == 1 ?
                                        (int) ((reference / ratio) + 0.5f) :
                                        (int) ((reference * ratio) + 0.5f);
                                this.start.resolve(value);
                            }
                        }
                    default:
                        break;
                }
            }
            if (!this.start.resolved) {
                return;
            }
            // Now is there remaining space? We're going to bias the widget's position to its bias,
            // or center if not set.
            if (this.start.value == space) {
                // No offset to apply, the constraint margins are enough to bind the widget: it does
                // not have to account for any bias.
                this.beginNode.resolve(startOffset);
                this.endNode.resolve(endOffset);
                return;
            } else {
                float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
                // Both anchors resolve to the same node: center
                if (start == end) {
                    // Margins are dropped here: both offsets collapse to the shared node's value.
                    startOffset = start.value;
                    endOffset = end.value;
                    bias = 0.5f;
                }
                // The +0.5f rounds to nearest. Example: start 0, end 100, size 40, bias 0.5 gives
                // 0.5 + 60 * 0.5 = 30.5, so begin is 30.
                float offset = startOffset + 0.5f + ((endOffset - startOffset - this.start.value) * bias);
                this.beginNode.resolve((int) offset);
                // End is taken from begin plus size, so rounding the offset never changes the
                // size.
                this.endNode.resolve(this.beginNode.value + this.start.value);
            }

        }
    }

    /**
     * Restricts a value by the min and max of the widget for the given orientation;
     * a positive max replaces the min check.
     *
     * @param value       value to be adjusted
     * @param orientation orientation of the resolving
     * @return the adjusted value
     */
    public final int clampValue(int value, int orientation) {
        // A positive max disables the min check. With min 50 and max 0, a value of 30 becomes 50.
        // With max 100, 30 stays 30 and 150 becomes 100.
        int maxValue = orientation == 0 ? widget.maxWidth : widget.maxHeight;
        int minValue = Math.max(orientation == 0 ? widget.minWidth : widget.minHeight, value);
        if (maxValue > 0) {
            minValue = Math.min(maxValue, value);
        }
        if (minValue != value) {
            return minValue;
        }
        return value;
    }

    public final DependencyNode getNode(Anchor anchor) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget pair = target.owner;

        WidgetRun run;
        // Ordinals 1 to 4 select the begin or end node of the horizontal or vertical run, and 5
        // selects the baseline. Any other ordinal gives null.
        switch (target.type.ordinal()) {
            case 1: {
                run = pair.horizontalRun;
                return run.beginNode;
            }
            case 2: {
                run = pair.verticalRun;
                return run.beginNode;
            }
            case 3:
                run = pair.horizontalRun;
                return run.endNode;
            case 4:
                run = pair.verticalRun;
                return run.endNode;
            case 5:
                return pair.verticalRun.baseline;
            default:
                return null;
        }
    }

    public final DependencyNode getTargetNode(Anchor anchor, int orientation) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget pair = target.owner;

        // The run is picked by orientation alone. The target type only decides begin or end.
        WidgetRun run = orientation == 0 ? pair.horizontalRun : pair.verticalRun;
        switch (target.type.ordinal()) {
            case 1:
            case 2:
                return run.beginNode;
            case 3:
            case 4:
                return run.endNode;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns 0 while unresolved, which cannot be told apart from a resolved size of 0.
     */
    public long getResolvedValue() {
        if (start.resolved) {
            return start.value;
        }
        return 0;
    }
}

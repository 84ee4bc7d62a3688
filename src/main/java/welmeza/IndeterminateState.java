/*
 * COLOR_PROPERTY lets an ObjectAnimator tween one colour across every segment at once.
 * segmentIndex marks the current spec colour, and nextIndex gives the colour to fade to. drawable,
 * animator and animatorSet start null until assigned.
 */
package welmeza;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;

import java.util.Arrays;

/**
 * Indicator state that fades every segment from one spec color to the next.
 */
public abstract class IndeterminateState extends IndicatorState<AnimatorSet> {

    /**
     * The color shown by all segments; setting it redraws the drawable.
     */
    public static final Property<IndeterminateState, Integer> COLOR_PROPERTY =
            new Property<IndeterminateState, Integer>(Integer.class, "color") {
                @Override
                public Integer get(IndeterminateState state) {
                    // colors[0] stands for all slots because set fills every one; with no segments
                    // it reports 0 instead of failing.
                    return state.colors.length > 0 ? state.colors[0] : 0;
                }

                @Override
                public void set(IndeterminateState state, Integer color) {
                    Arrays.fill(state.colors, color);
                    // Without a drawable the colours still change; only the redraw is skipped.
                    if (state.drawable != null) {
                        state.drawable.invalidateSelf();
                    }
                }
            };

    public final IndicatorSpec indicatorSpec;
    public IndeterminateDrawable<?> drawable;
    public int segmentIndex;
    public ObjectAnimator animator;
    public AnimatorSet animatorSet;

    public IndeterminateState(IndicatorSpec indicatorSpec, int segmentCount) {
        super(segmentCount);
        this.indicatorSpec = indicatorSpec;
    }

    /**
     * Index of the spec color after the current one, wrapping around.
     */
    public int nextIndex() {
        // Example: with 3 colours and segmentIndex 2, the result is (2 + 1) % 3 = 0. An empty
        // indicatorColors throws ArithmeticException.
        return (segmentIndex + 1) % indicatorSpec.indicatorColors.length;
    }
}

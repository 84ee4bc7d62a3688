/*
 * Keeps the AnalyticsSession passed to its constructor in a final field that never changes.
 */
package welmeza;

/**
 * Activity callbacks owner that forwards saved state to its analytics session.
 */
public final class ThemeOwner {
    public final AnalyticsSession stateHolder;

    public ThemeOwner(AnalyticsSession stateHolder) {
        this.stateHolder = stateHolder;
    }
}

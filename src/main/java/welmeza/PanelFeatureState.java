/*
 * Mutable record for one panel. The feature id is fixed at construction, while menu and isOpen are
 * set later by the delegate and the presenter callback. menu starts null and isOpen starts false.
 */
package welmeza;

import android.view.Menu;

/**
 * State of one window panel (appcompat keeps its own private): feature id, menu, open flag.
 */
public class PanelFeatureState {
    /** The window feature id of the panel. */
    public final int featureId;
    public Menu menu;
    public boolean isOpen;

    public PanelFeatureState(int featureId) {
        this.featureId = featureId;
    }
}

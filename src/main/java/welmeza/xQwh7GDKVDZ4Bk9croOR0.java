package welmeza;

import android.view.Menu;

/**
 * State of one window panel (appcompat keeps its own private): feature id, menu, open flag.
 */
public class xQwh7GDKVDZ4Bk9croOR0 {
    /** The window feature id of the panel. */
    public final int ph7OJA1tYONsWh8sx;
    public Menu menu;
    public boolean isOpen;

    public xQwh7GDKVDZ4Bk9croOR0(int featureId) {
        this.ph7OJA1tYONsWh8sx = featureId;
    }
}

package welmeza;

import android.view.Menu;
import android.view.Window;

/**
 * The appcompat delegate side of the panel menus (its real class is package-private): the action
 * bar flag, the window callback, the panels and closing them.
 */
public class o45b6fVmav0iqrFSHpQXYKrvf {
    /** Whether the window has the support action bar. */
    public boolean xFglXiL3ebzltqfD9Hm2w;
    /** Whether the delegate has been destroyed. */
    public boolean HH7AhwPlyq32To4SqlZ;
    public final Window window;
    public xQwh7GDKVDZ4Bk9croOR0[] panels = new xQwh7GDKVDZ4Bk9croOR0[0];

    public o45b6fVmav0iqrFSHpQXYKrvf(Window window) {
        this.window = window;
    }

    /** The window callback, or null. */
    public Window.Callback xFglXiL3ebzltqfD9Hm2w() {
        return window.getCallback();
    }

    /** The panel showing the given menu, or null. */
    public xQwh7GDKVDZ4Bk9croOR0 D7nVrkOFIYILf4fn6VINWlEd(Menu menu) {
        for (xQwh7GDKVDZ4Bk9croOR0 panel : panels) {
            if (panel != null && panel.menu == menu) {
                return panel;
            }
        }
        return null;
    }

    /** Closes the panel; with doCallback the window callback hears of it. */
    public void cT0U2M8O856vYpUBe(xQwh7GDKVDZ4Bk9croOR0 panel, boolean doCallback) {
        if (!panel.isOpen) {
            return;
        }
        panel.isOpen = false;
        if (doCallback) {
            igQOcn9GC65qI(panel.ph7OJA1tYONsWh8sx, panel, null);
        }
    }

    /** Tells the window callback that the panel's menu closed, unless destroyed. */
    public void igQOcn9GC65qI(int featureId, xQwh7GDKVDZ4Bk9croOR0 panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        Window.Callback callback = xFglXiL3ebzltqfD9Hm2w();
        if (callback != null && !HH7AhwPlyq32To4SqlZ && menu != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }
}

/*
 * Tracks window panels in a plain array, closes them and reports closed menus to the window
 * callback. findMenuPanel matches panels by menu identity. closePanel clears isOpen and can call
 * callOnPanelClosed, which reaches onPanelClosed through the Window's callback only while the
 * delegate is not destroyed. The flags are public fields set from outside, and
 * PanelMenuPresenterCallback reads them and calls back into closePanel and callOnPanelClosed.
 */
package welmeza;

import android.view.Menu;
import android.view.Window;

/**
 * The appcompat delegate side of the panel menus (its real class is package-private): the action
 * bar flag, the window callback, the panels and closing them.
 */
public class PanelDelegate {
    /** Whether the window has the support action bar. */
    public boolean hasActionBar;
    /** Whether the delegate has been destroyed. */
    public boolean isDestroyed;
    public final Window window;
    /**
     * Starts empty, so lookups find nothing until panels are assigned; null slots are allowed and
     * skipped.
     */
    public PanelFeatureState[] panels = new PanelFeatureState[0];

    public PanelDelegate(Window window) {
        this.window = window;
    }

    /** The window callback, or null. */
    public Window.Callback getWindowCallback() {
        // Read from the Window on every call, so a callback that is replaced later is picked up.
        return window.getCallback();
    }

    /** The panel showing the given menu, or null. */
    public PanelFeatureState findMenuPanel(Menu menu) {
        for (PanelFeatureState panel : panels) {
            // Compares by identity, so an equal but different Menu object does not match; the
            // first matching slot wins.
            if (panel != null && panel.menu == menu) {
                return panel;
            }
        }
        return null;
    }

    /** Closes the panel; with doCallback the window callback hears of it. */
    public void closePanel(PanelFeatureState panel, boolean doCallback) {
        // A panel that is already closed sends no second callback.
        if (!panel.isOpen) {
            return;
        }
        panel.isOpen = false;
        if (doCallback) {
            // Passing null makes callOnPanelClosed fall back to the panel's own menu.
            callOnPanelClosed(panel.featureId, panel, null);
        }
    }

    /** Tells the window callback that the panel's menu closed, unless destroyed. */
    public void callOnPanelClosed(int featureId, PanelFeatureState panel, Menu menu) {
        // An explicit menu takes precedence over the panel's menu; when both are null, nothing is
        // sent.
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        Window.Callback callback = getWindowCallback();
        // All three conditions must hold. For example, once isDestroyed is set, closing still
        // clears isOpen but the callback hears nothing.
        if (callback != null && !isDestroyed && menu != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }
}

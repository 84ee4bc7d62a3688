/*
 * Passes MenuPresenter events from appcompat menus on to a PanelDelegate. Opening a root menu is
 * reported to the window callback under the support action bar feature id, while submenus open
 * without any report. Closing maps the menu, or a submenu's root, to its panel through the
 * delegate and closes that panel, which may in turn notify the window callback.
 */
package welmeza;

import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class PanelMenuPresenterCallback implements MenuPresenter.Callback {

    public final PanelDelegate owner;

    public PanelMenuPresenterCallback(PanelDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        Window.Callback windowCallback;
        // Only the root menu reports opening; submenus return true without notifying the window
        // callback.
        if (menu != menu.getRootMenu()) {
            return true;
        }
        PanelDelegate delegate = this.owner;
        // The window callback is told only when the flag is set, a callback exists, and the
        // owner is not destroyed.
        if (!delegate.hasActionBar || (windowCallback = delegate.getWindowCallback()) == null || this.owner.isDestroyed) {
            // Every path returns true, whether or not the window callback was told.
            return true;
        }
        // The support action bar id is reported whichever panel holds the menu.
        windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allClosing) {
        boolean isSubMenu;
        // getRootMenu returns the menu itself for a top-level menu, so the identity test below
        // tells submenus apart.
        MenuBuilder rootMenu = menu.getRootMenu();
        // A submenu is resolved to its root menu so the panel lookup uses the root.
        if (rootMenu != menu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        PanelDelegate delegate = this.owner;
        if (isSubMenu) {
            menu = rootMenu;
        }
        // When no panel holds this menu, the close event is ignored.
        PanelFeatureState panel = delegate.findMenuPanel(menu);
        if (panel != null) {
            if (!isSubMenu) {
                // For a root menu, allClosing decides through closePanel's doCallback whether the
                // window callback is told.
                this.owner.closePanel(panel, allClosing);
                return;
            }
            // For a submenu, callOnPanelClosed runs on the panel first, then the panel is closed as
            // if all menus were closing.
            this.owner.callOnPanelClosed(panel.featureId, panel, rootMenu);
            // With doCallback true, closePanel sends its own callback as well when the panel is
            // still open; a panel that is already closed gets only the call above.
            this.owner.closePanel(panel, true);
        }
    }
}

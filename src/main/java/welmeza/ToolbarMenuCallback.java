package welmeza;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class ToolbarMenuCallback implements MenuPresenter.Callback {

    public final o45b6fVmav0iqrFSHpQXYKrvf owner;

    public ToolbarMenuCallback(o45b6fVmav0iqrFSHpQXYKrvf delegate) {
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
        o45b6fVmav0iqrFSHpQXYKrvf delegate = this.owner;
        // The window callback is told only when the flag is set, a callback exists, and the
        // owner's HH7AhwPlyq32To4SqlZ is false.
        if (!delegate.xFglXiL3ebzltqfD9Hm2w || (windowCallback = delegate.xFglXiL3ebzltqfD9Hm2w()) == null || this.owner.HH7AhwPlyq32To4SqlZ) {
            return true;
        }
        // 108: the support action bar window feature
        windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allClosing) {
        boolean isSubMenu;
        MenuBuilder rootMenu = menu.getRootMenu();
        // A submenu is resolved to its root menu so the panel lookup uses the root.
        if (rootMenu != menu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        o45b6fVmav0iqrFSHpQXYKrvf delegate = this.owner;
        if (isSubMenu) {
            menu = rootMenu;
        }
        xQwh7GDKVDZ4Bk9croOR0 panel = delegate.D7nVrkOFIYILf4fn6VINWlEd(menu);
        if (panel != null) {
            if (!isSubMenu) {
                this.owner.cT0U2M8O856vYpUBe(panel, allClosing);
                return;
            }
            // For a submenu, igQOcn9GC65qI runs on the panel first, then the panel is closed as if
            // all menus were closing.
            o45b6fVmav0iqrFSHpQXYKrvf ownerDelegate = this.owner;
            ownerDelegate.igQOcn9GC65qI(panel.ph7OJA1tYONsWh8sx, panel, rootMenu);
            this.owner.cT0U2M8O856vYpUBe(panel, true);
        }
    }
}

/*
 * Answers every toolbar menu click with false, so each item click counts as not handled here,
 * whichever item it was.
 */
package welmeza

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Menu clicks of the base-theme screen's toolbar. The toolbar declares no menu items, so no id is
 * handled here and every click is left to the default handling.
 */
class ToolbarMenuItemClickListener(@JvmField val updater: AdvancedThemeViewUpdater) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}

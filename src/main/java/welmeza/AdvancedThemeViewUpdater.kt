/*
 * Loads the overlay list on the IO dispatcher, then returns to the caller's context to bind it to
 * the recycler view and wire the activity's buttons and toolbar. The adapter and the OK listener
 * get the same list instance, so both see the same items.
 */
package welmeza

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity

class AdvancedThemeViewUpdater(@JvmField val activity: BaseThemeSelectionActivity) {

    suspend fun update() {
        // Load the overlay list off the main thread
        val list = withContext(Dispatchers.IO) {
            OverlayPackageLoader(this@AdvancedThemeViewUpdater, null).invokeSuspend(Unit) as OffsetTrackingList<BaseThemeItem>
        }

        // Views are touched only after withContext returns, so update must be called from the main
        // thread.
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = BaseThemeListAdapter(this, list)

        activity.findViewById<Button>(R.id.cancel_button)
            .setOnClickListener {
                activity.finish()
            }
        activity.findViewById<Button>(R.id.ok_button)
            .setOnClickListener(LoadingThemeClickListener(this, list))
        activity.findViewById<MaterialButton>(R.id.no_themes_action_button)
            .setOnClickListener {
                activity.finish()
            }
        // The buttons container and the empty view toggle in opposite ways, so an empty list shows
        // only the empty view.
        activity.findViewById<LinearLayout>(R.id.buttons_container)
            .setVisibility(if (!list.items.isEmpty()) View.VISIBLE else View.GONE)
        activity.findViewById<LinearLayout>(R.id.empty_view)
            .setVisibility(if (!list.items.isEmpty()) View.GONE else View.VISIBLE)
        // The loading scrim is hidden last, after every view is bound.
        activity.findViewById<View>(R.id.loading_scrim).visibility = View.GONE
        activity.findViewById<MaterialToolbar>(R.id.topAppBar)
            .setOnMenuItemClickListener(ToolbarMenuItemClickListener(this))
    }
}

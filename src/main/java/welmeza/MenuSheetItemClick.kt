/*
 * Click listener for menu sheet entries: it sets the shared flag and hides the bottom sheet
 * through the activity's behavior, leaving the action itself to the sheet's state callback.
 */
package welmeza

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * A menu sheet entry: it raises its flag and hides the sheet; [SheetStateCallback] runs the action
 * once the sheet is hidden. [kind] is the entry's index (0 updater, 1 night mode, 2 advanced mode,
 * 3 FAQ, 4 version); the flag alone decides the action.
 */
class MenuSheetItemClick(
    val kind: Int,
    val activity: MainActivity,
    val flag: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before hiding so the callback, run once the sheet is hidden, already sees it.
        flag.element = true
        val behavior = activity.sheetBehavior
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            // Hiding an already hidden sheet fires no callback (the FAB clicks the updater entry
            // while the sheet is closed), so the hidden-state callback is run directly.
            activity.sheetCallback?.onStateChanged(
                activity.findCachedViewById(projekt.samsung.theme.compiler.R.id.menu_container),
                BottomSheetBehavior.STATE_HIDDEN
            )
        } else {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}

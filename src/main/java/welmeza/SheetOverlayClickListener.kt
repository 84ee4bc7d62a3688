/*
 * Click listener that sets the activity's bottom sheet state to STATE_HIDDEN, and the behavior
 * then moves the sheet off screen.
 */
package welmeza

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Tapping the scrim behind the menu sheet hides the sheet, the same as Back.
 */
class SheetOverlayClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}

/*
 * Counts header taps in a counter shared with the sheet callback and, at the threshold, sets the
 * shared flag and hides the sheet.
 */
package welmeza

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Counts taps on the menu sheet header. At [TAPS] taps it raises the magic-word flag and hides the
 * sheet; [SheetStateCallback] resets the counter on every hide and then shows the magic-word sheet.
 */
class MenuSheetTitleClick(
    val activity: MainActivity,
    val counter: Ref.IntRef,
    val flag: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        // On the seventh tap the count reaches 7 and the sheet hides; because the check is >=,
        // each later tap hides it again until the callback resets the counter.
        counter.element++
        if (counter.element >= TAPS) {
            flag.element = true
            activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    companion object {
        /** Taps needed on the header, like the developer-options easter egg. */
        const val TAPS = 7
    }
}

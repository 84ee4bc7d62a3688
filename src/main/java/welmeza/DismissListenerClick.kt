/*
 * One listener class serves both sheet buttons, picked by kind at construction; a kind other than
 * 0 or 1 throws IllegalArgumentException only when the button is clicked. The sheet is always
 * dismissed before the picker starts, and importRequestCode tags the picker's result so the
 * activity can tell it apart from its other results.
 */
package welmeza

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Buttons of the import sheet; both dismiss it. [kind] 1 (file explorer) then opens a picker for
 * one or more APK files, whose result comes back to [MainActivity.onActivityResult]. [kind] 0
 * (substratum button) only dismisses it.
 */
class DismissListenerClick(
    val kind: Int,
    val activity: MainActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.dismiss()
                // With multiple selection allowed, the picker may return several files as clip
                // data rather than a single data URI.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .setType("application/vnd.android.package-archive")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(intent, activity.importRequestCode)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

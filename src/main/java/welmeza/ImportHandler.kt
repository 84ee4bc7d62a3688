/*
 * setPackage makes the intent explicit to that one app, so only its activity for the IMPORT action
 * can answer; if it has none, startActivityForResult throws ActivityNotFoundException. The shared
 * importRequestCode lets onActivityResult handle this result like the file picker's.
 */
package welmeza

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Import through another app that answers the IMPORT action: the sheet is dismissed and that
 * app's import activity is started for a result, which comes back to
 * [MainActivity.onActivityResult] with the picked APKs (data or clipData).
 */
class ImportHandler(
    val packageName: String,
    val dialog: BottomSheetDialog,
    val activity: MainActivity,
    val list: LinearLayout,
    val sheetView: View,
    val surfaceColor: Int
) : () -> kotlin.Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.startActivityForResult(
            Intent("projekt.samsung.theme.compiler.IMPORT").setPackage(packageName),
            activity.importRequestCode
        )
    }
}

/*
 * Dialog button listener that dismisses its dialog, whichever button was pressed.
 */
package projekt.samsung.theme.compiler.activity

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

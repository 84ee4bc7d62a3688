/*
 * Ignores the clicked view and forwards to handler, so each row's listener is bound to one package
 * at construction.
 */
package welmeza

import android.view.View
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * A row of the import sheet: runs the [ImportHandler] of that row's package.
 */
class ImportItemClickListener(
    val activity: MainActivity,
    val handler: ImportHandler,
    val packageName: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        handler.invoke()
    }
}

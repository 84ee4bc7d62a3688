package welmeza

import projekt.samsung.theme.compiler.activity.ImportActivity

/**
 * The import session's error handler: on the UI thread, shows the error message and finishes the
 * activity (ImportResultTask kind 5).
 */
class ActivityRef(@JvmField val callback: ImportActivity.ImportSessionSetup) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.activity.runOnUiThread(ImportResultTask(5, this))
    }
}

/*
 * The Throwable is not passed on; the task receives only this handler. runOnUiThread runs the task
 * at once when already on the UI thread and otherwise posts it.
 */
package welmeza

import projekt.samsung.theme.compiler.activity.ImportActivity

/**
 * The import session's error handler: on the UI thread, shows the error message and finishes the
 * activity (ImportResultTask kind 5).
 */
class ImportErrorHandler(@JvmField val sessionSetup: ImportActivity.ImportSessionSetup) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        sessionSetup.activity.runOnUiThread(ImportResultTask(5, this))
    }
}

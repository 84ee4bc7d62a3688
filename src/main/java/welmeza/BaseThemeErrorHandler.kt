/*
 * The toast and finish are posted with runOnUiThread, so invoke can be called from any thread. The
 * Throwable's own message is never shown.
 */
package welmeza

import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity

/**
 * The base-theme session's error handler: on the UI thread, shows the error message and finishes
 * the activity (as ImportResultTask kind 5 does for the import session).
 */
class BaseThemeErrorHandler(@JvmField val activity: BaseThemeSelectionActivity) : (Throwable) -> Unit {

    /**
     * Lets an action build the handler from its activity.
     */
    constructor(action: ThemeSelectionAction) : this(action.activity)

    override fun invoke(e: Throwable) {
        activity.runOnUiThread {
            activity.toast(activity.getString(R.string.error_msg).format(1337))
            activity.finish()
        }
    }
}

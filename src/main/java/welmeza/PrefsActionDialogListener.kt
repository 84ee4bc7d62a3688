/*
 * Positive-button handler for main-screen dialogs whose action needs one more object besides the
 * repository and the activity. onClick switches on kind and ignores both the dialog and the
 * pressed button. An unknown kind throws IllegalArgumentException on click, not at construction.
 * In kind 2, the cast on extra throws ClassCastException if it is not an ActivityCallback.
 */
package welmeza

import android.content.DialogInterface
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * OK of the main screen's dialogs that carry one more value. [kind]: 1 advanced mode off (the
 * activity is recreated so the menu entry's label and icon follow; [extra] is the warning's
 * builder), 2 apply notice: the apply is marked in progress, then [extra], an [ActivityCallback],
 * opens the theme store.
 */
class PrefsActionDialogListener(
    val kind: Int,
    val repo: ThemeRepository,
    val activity: MainActivity,
    val extra: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // extra is not used for kind 1.
            1 -> {
                repo.setAdvancedMode(false)
                // recreate runs after the flag is saved, so the new activity instance sees the
                // updated value.
                activity.recreate()
            }
            2 -> {
                // Cleared again by BootReceiver or ThemeChangeDetector
                repo.setApplyStartTime(System.currentTimeMillis())
                repo.setApplying(true)
                (extra as ActivityCallback).invoke()
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

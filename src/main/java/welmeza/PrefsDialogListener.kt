/*
 * Positive-button handler for the main screen's simple preference dialogs, where kind alone
 * selects one preference write. Kinds 0, 1 and 6 edit the repository's SharedPreferences directly
 * with apply, which saves asynchronously. Kinds 2 to 4 go through repository setters instead.
 */
package welmeza

import android.content.DialogInterface
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * OK of the main screen's preference dialogs. [kind]: 0 ZIMZALABIM flag off (key stored false),
 * 1 back on, 2 UMPAHUMPAH off, 3 on, 4 advanced mode on (the activity is recreated so the menu
 * entry's label and icon follow), 6 first launch dialog seen.
 */
class PrefsDialogListener(
    val kind: Int,
    val repo: ThemeRepository,
    val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> repo.preferences.edit().putBoolean(repo.zimzalabimKey, false).apply()
            1 -> repo.preferences.edit().putBoolean(repo.zimzalabimKey, true).apply()
            2 -> repo.setUmpahEnabled(false)
            3 -> repo.setUmpahEnabled(true)
            // Kind 5 is not handled and reaches the exception branch like any other unknown value.
            4 -> {
                repo.setAdvancedMode(true)
                activity.recreate()
            }
            // Storing false on this key records that the first launch dialog has been seen.
            6 -> repo.preferences.edit().putBoolean(repo.firstLaunchKey, false).apply()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

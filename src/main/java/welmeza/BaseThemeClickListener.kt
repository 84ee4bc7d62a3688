/*
 * Handles a click on the base theme control by checking conditions in order, then either sends the
 * user elsewhere or starts a MainActivityFragmentTask. Any stored value under the repository's
 * setting key stops everything with a dialog. Otherwise an installed theme config leads to a theme
 * service restart, an overlay check and, if no earlier task is still running, a new coroutine job
 * on the main dispatcher.
 */
package welmeza

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy
import projekt.samsung.theme.compiler.activity.MainActivity

class BaseThemeClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val themeRepository = Synergy.themeRepository!!
        val value = Settings.System.getString(themeRepository.contentResolver, themeRepository.settingKey)
        // Only a null setting lets the click go on; any stored value ends it once the dialog is
        // shown.
        if (value != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.theme_default_required))
            builder.setPositiveButton(R.string.ok, DialogActionListener(1, this))
            builder.show()
            return
        }

        // True only when isAndroidQOrLater() returns false and the theme center is installed, in
        // which case the overlay check below is skipped.
        val legacyInstalled = !isAndroidQOrLater() && Synergy.themeRepository!!.isThemeCenterInstalled
        if (ThemeConfig.isThemeInstalled()) {
            // Restart Samsung's theme manager service
            if (Synergy.themeRepository!!.isThemeCenterInstalled) {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.samsung.android.themecenter",
                    "com.samsung.android.thememanager.ThemeManagerService"
                )
                // Stopping before starting makes the service start afresh instead of leaving a
                // running instance as it is.
                activity.stopService(intent)
                activity.startService(intent)
            }

            if (!legacyInstalled && !BaseThemeItem.isAnyOverlayInstalled(activity)) {
                activity.toastLong(activity.getString(R.string.theme_installation_required))
                activity.startThemeActivity(null)
                return
            }

            // Relies on the first attached fragment being a MainActivityFragment; the cast throws
            // otherwise.
            val fragment = activity.supportFragmentManager.fragments[0] as MainActivityFragment

            // A new task starts only once the previous job has completed, so clicks while one is
            // running do nothing.
            if (fragment.job.isCompleted) {
                fragment.job = fragment.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = MainActivityFragmentTask(fragment, null)
                )
            }
        } else {
            // With no theme config installed, the click is passed on to the base theme updater
            // view so that its own listener runs.
            activity.toast(activity.getString(R.string.base_theme_unset))
            (activity.findCachedViewById(R.id.base_theme_updater) as TextView).callOnClick()
        }
    }
}

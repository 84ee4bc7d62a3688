/*
 * Holds a kind code and the main activity, and invoke picks the action by kind. The repository is
 * read when invoke runs, not when the callback is built.
 */
package welmeza

import projekt.samsung.theme.compiler.Synergy
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Main screen actions run later. [kind] 1 applies the theme: the theme store's MyTheme page when a
 * theme is active (the same choice as the boot reminder), else the saved base theme's product
 * page. [kind] 0 is the launch task handed to [runLaunchTask] and does nothing.
 */
class ActivityCallback(val kind: Int, val activity: MainActivity) : () -> kotlin.Unit {
    override fun invoke() {
        when (kind) {
            0 -> {}
            1 -> {
                // The !! throws a NullPointerException if the repository has not been set yet.
                if (Synergy.themeRepository!!.isThemeActive()) {
                    activity.startGalaxyThemesMyThemeActivity()
                } else {
                    activity.startThemeActivity(null)
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

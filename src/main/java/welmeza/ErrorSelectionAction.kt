/*
 * invoke only fills in the session: it stores body and errorHandler, and the check runs when the
 * session calls body, as a coroutine launched on the IO dispatcher. The package checks and the
 * preference write happen on that background thread. Every view change, toast and finish goes back
 * to the main thread through runOnUiThread.
 */
package welmeza

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity

/**
 * The normal-mode session of the base-theme screen. Its body checks, off the main thread, whether
 * the free low-vision theme (every package of ThemeConfig.LOW_VISION_PACKAGES) is installed: if so
 * it becomes the saved base theme and the screen closes; otherwise the error state is shown with
 * its store buttons. Errors go to the same handler as advanced mode (BaseThemeErrorHandler).
 */
class ErrorSelectionAction(@JvmField val activity: BaseThemeSelectionActivity) : (LifecycleSession) -> Unit {

    override fun invoke(scope: LifecycleSession) {
        scope.body = { session: CoroutineScope ->
            session.launch(Dispatchers.IO) {
                selectLowVisionTheme()
            }
        }
        scope.errorHandler = BaseThemeErrorHandler(activity)
    }

    private fun selectLowVisionTheme() {
        // all returns true for an empty list, so LOW_VISION_PACKAGES needs at least one entry for
        // the [0] lookup below; one missing package is enough to show the error state.
        if (ThemeConfig.LOW_VISION_PACKAGES.all { activity.isPackageInstalled(it) }) {
            // The first package stands for the theme when it is saved, and it is saved before the
            // UI step is queued.
            BaseThemeItem.fromPackage(activity, ThemeConfig.LOW_VISION_PACKAGES[0]).saveToPrefs(activity)
            activity.runOnUiThread {
                activity.toast(activity.getString(R.string.base_theme_updated))
                // finish comes after the toast, closing the screen only once the new base theme is
                // stored.
                activity.finish()
            }
        } else {
            activity.runOnUiThread { showErrorState() }
        }
    }

    private fun showErrorState() {
        // processing_state is swapped for error_state, and the four click handlers are attached
        // again each time the error state is shown, replacing any earlier ones.
        activity.findCachedViewById(R.id.processing_state).visibility = View.GONE
        activity.findCachedViewById(R.id.error_state).visibility = View.VISIBLE
        activity.findCachedViewById(R.id.close_button).setOnClickListener(ClickDispatcher(2, activity))
        activity.findCachedViewById(R.id.open_store_button).setOnClickListener(ClickDispatcher(3, activity))
        activity.findCachedViewById(R.id.my_themes_button).setOnClickListener(ClickDispatcher(4, activity))
        activity.findCachedViewById(R.id.low_vision_button).setOnClickListener(ClickDispatcher(5, activity))
    }
}

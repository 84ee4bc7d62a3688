/*
 * Runs as the session body: invoke launches the view update in the given scope and returns at
 * once, without waiting for update to finish; cancelling the scope cancels the update.
 */
package welmeza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The advanced-mode session body: loads and shows the installed base themes in a child coroutine
 * of the session (main thread), so its errors reach the session's error handler.
 */
class ThemeSelectionBody(@JvmField val action: ThemeSelectionAction) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            AdvancedThemeViewUpdater(action.activity).update()
        }
    }
}

/*
 * launch returns at once and the import runs later on an IO thread, so invoke never waits for it.
 * The lambda receives this body, through which it later reaches sessionSetup.
 */
package welmeza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.samsung.theme.compiler.activity.ImportActivity

/**
 * The import session's body: runs [ImportIntentSuspendLambda] on the IO dispatcher, as a child of
 * the session's coroutine, so its uncaught errors reach the session's error handler.
 */
class ImportSessionBody(@JvmField val sessionSetup: ImportActivity.ImportSessionSetup) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(Dispatchers.IO, block = ImportIntentSuspendLambda(null, this) as suspend CoroutineScope.() -> Unit)
    }
}

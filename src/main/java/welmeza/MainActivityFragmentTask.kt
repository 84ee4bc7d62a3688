/*
 * Builds the suspend block the FAB launches: it runs the fragment's compile-and-install
 * continuation, lets cancellation through, and turns any other exception into a log entry, a
 * recorded exception and an error toast.
 */
package welmeza

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import projekt.samsung.theme.compiler.R

/**
 * The create-theme task the FAB launches on the fragment: compile and install
 * (MainActivityFragment.continuation); a failure is shown as a toast.
 */
@Suppress("UNUSED_PARAMETER")
fun MainActivityFragmentTask(
    fragment: MainActivityFragment,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    try {
        fragment.continuation()
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of showing the error toast.
        throw e
    } catch (e: Exception) {
        Log.e("MainActivityFragmentTask", "Theme creation failed", e)
        recordException(e)
        // context is null once the fragment is detached; the safe call then skips the toast and
        // the message is never built.
        fragment.context?.toast(fragment.getString(R.string.error_msg, 1337))
    }
}

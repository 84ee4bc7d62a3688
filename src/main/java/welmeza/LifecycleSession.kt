/*
 * Launches the body in the owner's lifecycle scope and keeps the job so close can cancel it; the
 * lifecycle scope also cancels it when the owner is destroyed.
 */
package welmeza

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A session made by [bindScope]: [body] runs in a coroutine of the owner's lifecycleScope, started
 * by [start]; [errorHandler] is given any exception the body or its child coroutines throw.
 * [close] cancels the body; a cancellation never reaches the handler.
 */
class LifecycleSession(private val owner: LifecycleOwner) {
    var body: ((CoroutineScope) -> Unit)? = null
    var errorHandler: ((Throwable) -> Unit)? = null
    private var job: kotlinx.coroutines.Job? = null

    fun start() {
        // errorHandler is looked up when an exception arrives, so a handler set after start still
        // receives it.
        val handler = CoroutineExceptionHandler { _, e -> errorHandler?.invoke(e) }
        job = owner.lifecycleScope.launch(handler) {
            // A null body lets the coroutine finish at once.
            body?.invoke(this)
        }
    }

    fun close() {
        // Does nothing before start; after two starts only the later job is cancelled.
        job?.cancel()
    }
}

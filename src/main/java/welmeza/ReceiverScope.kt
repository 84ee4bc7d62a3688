package welmeza

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A session made by [bindScope]: [onBind] is the body, run in a coroutine of the owner's
 * lifecycleScope by [start]; [onClick] is the error handler, given any exception the body or its
 * child coroutines throw. [close] cancels the body; a cancellation never reaches the handler.
 */
class ReceiverScope(private val owner: LifecycleOwner) {
    var onBind: ((CoroutineScope) -> Unit)? = null
    var onClick: ((Throwable) -> Unit)? = null
    private var job: kotlinx.coroutines.Job? = null

    fun start() {
        val handler = CoroutineExceptionHandler { _, e -> onClick?.invoke(e) }
        job = owner.lifecycleScope.launch(handler) {
            onBind?.invoke(this)
        }
    }

    fun close() {
        job?.cancel()
    }
}

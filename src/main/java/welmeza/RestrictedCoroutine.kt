/*
 * Runs a suspend block on a given receiver as a two-step state machine: the first resume starts
 * the block with this object as its continuation, and a later resume hands back the block's
 * result; only an empty coroutine context is accepted.
 */
package welmeza

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class RestrictedCoroutine(
    originalCompletion: Continuation<Any?>,
    completion: Continuation<Any?>,
    private val block: suspend Any?.() -> Any?,
    private val receiver: Any?,
) : StepContinuation(completion) {
    init {
        require(completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * 0 means not started, 1 means the block was started, 2 means finished; any resume after
     * reaching 2 fails.
     */
    private var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow() // Rethrow exception if trouble
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow() // this is the result if the block had suspended
            }
            else -> error("This coroutine had already completed")
        }
}

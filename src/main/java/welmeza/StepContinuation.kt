/*
 * Base for hand-written state-machine continuations that pass each step's final outcome to the
 * completion continuation. resumeWith calls invokeSuspend with the incoming result.
 * COROUTINE_SUSPENDED means the machine will be resumed again later; any other value, or a thrown
 * exception, is wrapped in a Result and handed to completion.
 */
package welmeza

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A continuation written as a state machine: each resume runs [invokeSuspend] once, and unless it
 * suspends again its outcome (value or exception) goes on to [completion].
 */
abstract class StepContinuation(private val completion: Continuation<Any?>) : Continuation<Any?> {

    abstract fun invokeSuspend(result: kotlin.Result<Any?>): Any?

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            // Returning here leaves completion untouched, so the step's own code must arrange the
            // next resume.
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (exception: Throwable) {
            // Any Throwable, including Errors, is passed on as a failure instead of being thrown
            // back to the resumer.
            kotlin.Result.failure(exception)
        }
        // completion is resumed outside the try, so an exception it throws reaches the caller of
        // resumeWith.
        completion.resumeWith(outcome)
    }
}

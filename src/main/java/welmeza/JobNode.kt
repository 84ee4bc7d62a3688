/*
 * JobNode acts as a job's incomplete, always-active state with no handler list, and dispose()
 * clears that state or, once the job's state carries a list, calls remove().
 */
package welmeza

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

abstract class JobNode(@JvmField val job: Job) : JobBase(), Incomplete, DisposableHandle,
    CompletionCallback {

    override val isActive: Boolean
        get() = true

    override val list: JobNodeList?
        get() = null

    // Detaches this node from the state of its job
    override fun dispose() {
        val jobSupport = job as JobSupport
        var state: Any?
        do {
            state = jobSupport.currentState()
            // If the state has a list, remove() is called; any other state that is not a node is
            // left as it is.
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) remove()
                return
            }
        } while (state === this && !JobSupport.STATE_UPDATER.compareAndSet(
                jobSupport, state, JobStates.EMPTY_ACTIVE
            )
        )
    }

    abstract fun invoke(cause: Throwable?)
}

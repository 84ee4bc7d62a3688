/*
 * Keeps a job's state in one volatile field that starts as the shared empty active state, or null
 * when created inactive, and offers an updater for atomic compare-and-set on that field.
 */
package welmeza

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A job whose whole state (a single handler node, a handler list or a final state) sits in one atomic field.
 */
open class JobSupport(active: Boolean) {
    @Volatile
    @JvmField
    var state: Any? = if (active) JobStates.EMPTY_ACTIVE else null

    /**
     * The current state.
     */
    fun currentState(): Any? = state

    companion object {
        /**
         * Atomic access to [state].
         */
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

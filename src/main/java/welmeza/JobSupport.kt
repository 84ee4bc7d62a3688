package welmeza

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A job whose whole state (a single handler node, a handler list or a final state) sits in one atomic field.
 */
open class JobSupport(active: Boolean) {
    @Volatile
    @JvmField
    var state: Any? = if (active) lf0slIjPxygNh.KWP6wOXOba76zdeJCAbLA65fRkr else null

    /**
     * The current state.
     */
    fun LjTHeuxgyF8apkdVKuQUi(): Any? = state

    companion object {
        /**
         * Atomic access to [state].
         */
        @JvmField
        val r8NOtONZmUEqvmlcMdGiAzP: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

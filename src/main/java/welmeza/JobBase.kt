/*
 * Doubly linked node whose links default to itself; remove unlinks it under one lock shared by all
 * nodes.
 */
package welmeza

/**
 * A node of a job's circular, doubly linked handler list. A node that is not in a list links to itself.
 */
open class JobBase {
    @Volatile
    @JvmField
    var next: JobBase = this

    @Volatile
    @JvmField
    var prev: JobBase = this

    /**
     * Unlinks this node from its list; false when it was not in one.
     */
    open fun remove(): Boolean = synchronized(JobBase::class.java) {
        val after = next
        // A self-linked node is in no list, so a second remove returns false.
        if (after === this) return false
        val before = prev
        before.next = after
        after.prev = before
        next = this
        // Restoring self-links gives back the detached state the check above reads.
        prev = this
        true
    }
}

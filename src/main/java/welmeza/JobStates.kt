/*
 * One shared object, active and with a null handler list; every job created active starts from
 * this same instance.
 */
package welmeza

/**
 * Shared job states.
 */
object JobStates {
    /**
     * The state of an active job with no handlers.
     */
    @JvmField
    val EMPTY_ACTIVE: Incomplete = object : Incomplete {
        override val isActive: Boolean
            get() = true

        override val list: JobNodeList?
            get() = null

        override fun toString(): String = "Empty{Active}"
    }
}

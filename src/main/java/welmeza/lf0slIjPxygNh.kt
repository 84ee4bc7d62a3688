package welmeza

/**
 * Shared job states.
 */
object lf0slIjPxygNh {
    /**
     * The state of an active job with no handlers.
     */
    @JvmField
    val KWP6wOXOba76zdeJCAbLA65fRkr: Incomplete = object : Incomplete {
        override val isActive: Boolean
            get() = true

        override val list: JobNodeList?
            get() = null

        override fun toString(): String = "Empty{Active}"
    }
}

/*
 * List head that always reports active and names itself as its own handler list.
 */
package welmeza

/**
 * Head of the handler list of a job that has more than one handler.
 */
open class JobNodeList : JobBase(), Incomplete {
    override val isActive: Boolean
        get() = true

    override val list: JobNodeList
        get() = this
}

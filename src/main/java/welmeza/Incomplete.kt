/*
 * Only getters are declared, so implementations may compute both values on each read.
 */
package welmeza

/**
 * A job state that is not final yet: whether the job is active and the list of its handlers, if any.
 */
interface Incomplete {
    val isActive: Boolean
    val list: JobNodeList?
}

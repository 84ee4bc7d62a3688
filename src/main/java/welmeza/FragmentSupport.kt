/*
 * Any Throwable, a linkage error included, counts as unavailable; lazy computes the answer once
 * under synchronization and caches it.
 */
package welmeza

/**
 * Whether the androidx fragment library is on the class path; looked up once.
 */
object FragmentSupport {
    val available: kotlin.Lazy<Boolean> = lazy {
        try {
            Class.forName("androidx.fragment.app.Fragment")
            true
        } catch (e: Throwable) {
            false
        }
    }
}

/*
 * Calls the Callable for every fragment view the manager reports as destroyed, whichever fragment
 * it is; the return value is discarded and exceptions propagate to the caller.
 */
package welmeza

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.Callable

/**
 * Runs the given action each time a fragment's view is destroyed.
 */
class FragmentViewDestroyedCallbacks(private val onViewDestroyed: Callable<*>) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        onViewDestroyed.call()
    }
}

/*
 * Reacts to activity lifecycle events on an Application. On create, a fragment activity gets
 * recursive fragment lifecycle callbacks built around an ActionCallable, if fragment support is
 * available. On destroy, a cached FrameLayout with 32 children collects its accessibility children
 * into a reused list. The other five events go to a dynamic proxy driven by NoOpInvocationHandler.
 * The view cache and a permanent disable flag live in ViewCacheHolder and are shared by every
 * call.
 */
package welmeza

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.util.ArrayList

class ActivityLifecycleForwarder(val application: Application) : Application.ActivityLifecycleCallbacks {
    // Callbacks that are only passed on go to a proxy backed by NoOpInvocationHandler
    val delegate = Proxy.newProxyInstance(
        Application.ActivityLifecycleCallbacks::class.java.classLoader,
        arrayOf(Application.ActivityLifecycleCallbacks::class.java),
        NoOpInvocationHandler
    ) as Application.ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Built before the check, so it exists even when nothing gets registered.
        val onViewDestroyed = ActionCallable(1, this)
        // Plain Activity instances skip registration, as does any activity when FragmentSupport
        // reports it unavailable.
        if (FragmentSupport.available.value && activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Each activity's own supportFragmentManager gets a new callbacks object, and this
            // class never unregisters it.
            val callbacks = FragmentViewDestroyedCallbacks(onViewDestroyed)
            // Registered recursively, so child fragments are covered too
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val application = application
        // Once the flag is set, every later destroy returns without touching views.
        if (!ViewCacheHolder.disabled) {
            try {
                // A view group with 32 children is built once and reused on every call
                if (ViewCacheHolder.cachedPair == null) {
                    // The views use the application context, so the cached layout holds no
                    // activity.
                    val layout = FrameLayout(application)
                    repeat(32) {
                        layout.addView(View(application))
                    }
                    ViewCacheHolder.cachedPair = android.util.Pair(layout, ArrayList<View>())
                }
                // Non-null here because it was set just above or on an earlier call.
                val groupAndChildren = ViewCacheHolder.cachedPair!!
                groupAndChildren.first.addChildrenForAccessibility(groupAndChildren.second)
            } catch (e: Throwable) {
                // Give up for good after the first failure
                ViewCacheHolder.disabled = true
            }
        }
    }

    /**
     * This and the next four callbacks pass their arguments unchanged to delegate.
     */
    override fun onActivityPaused(activity: Activity) {
        delegate.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        delegate.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        delegate.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        delegate.onActivityStopped(activity)
    }
}

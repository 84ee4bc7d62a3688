/*
 * Describes, as a chain of read-only properties, what an uninstall dialog reads: the package names
 * and, through dialogListener.fragment.holder.activity, the activity to start prompts from. Each
 * hop is a non-null Kotlin type.
 */
package welmeza

import android.app.Activity

/**
 * What DialogActionListener kind 0 reads from its host: the packages to uninstall and, through the
 * dialog listener's fragment holder, the activity that starts one uninstall prompt per package.
 */
interface UninstallHost {
    val packages: Iterable<String>
    val dialogListener: DialogListenerRef

    interface DialogListenerRef {
        val fragment: FragmentRef
    }

    interface FragmentRef {
        val holder: ActivityHolder
    }

    interface ActivityHolder {
        val activity: Activity
    }
}

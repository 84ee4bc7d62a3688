/*
 * The fragment is reached through three reads in order: holder, then its host, then that host's
 * outer.
 */
package welmeza

import androidx.fragment.app.Fragment

/**
 * What DialogActionListener kind 2 reads from its host: the fragment whose activity task is
 * finished (finishAffinity).
 */
interface AffinityHost {
    val holder: HolderRef

    interface HolderRef {
        val host: OuterRef
    }

    interface OuterRef {
        val outer: Fragment
    }
}

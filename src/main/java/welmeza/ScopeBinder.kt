@file:JvmName("ScopeBinder")

package welmeza

import androidx.lifecycle.LifecycleOwner

/**
 * Builds a session bound to [owner]'s lifecycle scope and lets [init] fill its body and error
 * handler. Nothing runs until [LifecycleSession.start]; the result is never null.
 */
fun bindScope(owner: LifecycleOwner, init: LifecycleSession.() -> Unit): LifecycleSession =
    LifecycleSession(owner).apply(init)

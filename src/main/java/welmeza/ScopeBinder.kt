@file:JvmName("ScopeBinder")

package welmeza

import androidx.lifecycle.LifecycleOwner

/**
 * Builds a session bound to [owner]'s lifecycle scope and lets [init] fill its body and error
 * handler. Nothing runs until [ReceiverScope.start]; the result is never null.
 */
fun bindScope(owner: LifecycleOwner, init: ReceiverScope.() -> Unit): ReceiverScope =
    ReceiverScope(owner).apply(init)

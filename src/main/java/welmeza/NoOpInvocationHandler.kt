/*
 * InvocationHandler singleton that dispatches on the method name alone.
 */
package welmeza

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Backs a no-op proxy: every interface call does nothing and returns null; the Object methods
 * behave as for an identity object.
 */
object NoOpInvocationHandler : InvocationHandler {
    /**
     * args is null for methods without parameters, hence getOrNull; equals is true only for the
     * same proxy instance, and toString prints the identity hash in hex.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.getOrNull(0)
            "toString" -> "NoOp@" + Integer.toHexString(System.identityHashCode(proxy))
            else -> null
        }
}

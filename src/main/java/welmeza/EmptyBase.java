/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package welmeza;

public abstract class EmptyBase {}

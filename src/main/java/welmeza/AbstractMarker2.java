/*
 * Empty abstract class with no fields, methods or behavior of its own.
 */
package welmeza;

public abstract class AbstractMarker2 {
}

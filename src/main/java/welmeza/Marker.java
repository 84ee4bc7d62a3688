/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package welmeza;

public interface Marker {
}

/*
 * Has a single constant, so every request has the same kind.
 */
package welmeza;

/**
 * Kind of a request.
 */
public enum RequestType {
	RESOURCE
}

/*
 * Request source that also exposes the request object to build on, typed only as Object.
 */
package welmeza;

/**
 * A request source that holds the request to build on.
 */
public interface RequestHolder extends RequestSource {
	Object getRequest();
}

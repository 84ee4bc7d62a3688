/*
 * All five fields are final and set only by the constructor, so a request does not change after it
 * is built.
 */
package welmeza;

/**
 * A request of some type for a named item, built on a parent request.
 */
public class BaseRequest {
	public final RequestType requestType;
	public final Object parent;
	public final String type;
	public final String name;
	public final int flags;

	public BaseRequest(RequestType requestType, Object parent, String type, String name, int flags) {
		this.requestType = requestType;
		this.parent = parent;
		this.type = type;
		this.name = name;
		this.flags = flags;
	}
}

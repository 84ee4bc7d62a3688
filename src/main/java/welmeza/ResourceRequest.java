/*
 * Builds RESOURCE requests from a source, which must be a RequestHolder, plus a type and a name.
 */
package welmeza;

public class ResourceRequest extends BaseRequest {
	public ResourceRequest(RequestSource source, String type, String name) {
		super(RequestType.RESOURCE, ((RequestHolder) source).getRequest(), type, name, 0);
	}
}

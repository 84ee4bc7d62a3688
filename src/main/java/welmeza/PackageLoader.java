/*
 * Abstract loader whose public static processRequest forwards to the subclass's protected process,
 * so callers in any package can hand it a request.
 */
package welmeza;

/**
 * Loads packages, one request at a time.
 */
public abstract class PackageLoader {

    /**
     * Lets the loader process one request.
     */
    public static void processRequest(PackageLoader loader, LoadRequest request) {
        loader.process(request);
    }

    protected abstract void process(LoadRequest request);
}

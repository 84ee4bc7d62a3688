/*
 * Runnable that pairs one LoadRequest with its PackageLoader. run hands both to the static
 * PackageLoader.processRequest on whichever thread executes it.
 */
package welmeza;

public class LoadTask implements Runnable {
    public final LoadRequest request;
    public final PackageLoader target;

    public LoadTask(PackageLoader packageLoader, LoadRequest load) {
        this.target = packageLoader;
        this.request = load;
    }

    @Override
    public void run() {
        PackageLoader loader = this.target;
        PackageLoader.processRequest(loader, this.request);
    }
}

/*
 * A stateless singleton, so the same instance can be posted for every click; it only sets the flag
 * back to true.
 */
package welmeza;

/**
 * Opens the click gate again; posted to the clicked view after an accepted click.
 */
public final class ClickDebounceReset implements Runnable {
    public static final ClickDebounceReset INSTANCE = new ClickDebounceReset();

    private ClickDebounceReset() {
    }

    @Override
    public void run() {
        ClickDebounce.enabled = true;
    }
}

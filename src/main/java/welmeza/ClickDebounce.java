/*
 * A single static flag shared by all views. It is not volatile, so reads and writes need to stay
 * on one thread.
 */
package welmeza;

/**
 * The shared click gate of the list clicks (ClickDispatcher kinds 0 and 1): an accepted click
 * clears it and posts ClickDebounceReset, so further clicks on any view are dropped until the
 * view's next message-queue turn.
 */
public final class ClickDebounce {
    public static boolean enabled = true;

    private ClickDebounce() {
    }
}

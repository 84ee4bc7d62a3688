/*
 * Single-method callback with no arguments and no result, so any work it does goes through
 * captured state.
 */
package welmeza;

/**
 * A callback run once its task is cancelled.
 */
public interface PendingCallback {
    void execute();
}

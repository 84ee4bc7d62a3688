/*
 * Creates the single Scheduler at class initialization; the private constructor prevents instances
 * of Schedulers itself.
 */
package welmeza;

/**
 * Holds the one Scheduler instance the HandlerThread flush reads.
 */
public final class Schedulers {
    public static final Scheduler io = new Scheduler();

    private Schedulers() {
    }
}

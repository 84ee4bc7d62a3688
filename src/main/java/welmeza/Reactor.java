/*
 * Gives a task access to the LogEnvironment it runs against.
 */
package welmeza;

/**
 * The environment a scheduled measurement task runs in.
 */
public interface Reactor {
    LogEnvironment getEnvironment();
}

/*
 * Holds one Logger, fixed at construction.
 */
package welmeza;

/**
 * Gives the logger of the analytics service client.
 */
public final class LogEnvironment {
    public final Logger logger;

    public LogEnvironment(Logger logger) {
        this.logger = logger;
    }
}

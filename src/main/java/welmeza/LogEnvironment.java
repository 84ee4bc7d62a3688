package welmeza;

/**
 * Gives the logger of the analytics service client.
 */
public final class LogEnvironment {
    public final ServiceLogger logger;

    public LogEnvironment(ServiceLogger logger) {
        this.logger = logger;
    }
}

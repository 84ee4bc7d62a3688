/*
 * Pairs the service binder with the logging environment that getLogger returns.
 */
package welmeza;

/**
 * Client of the analytics service; binder is null while the service is not bound.
 */
public final class AnalyticsService {
    /**
     * Volatile, so a binding set on one thread is seen on the others.
     */
    public volatile AnalyticsBinder binder;
    public final LogEnvironment environment;

    public AnalyticsService(LogEnvironment environment) {
        this.environment = environment;
    }

    public LogEnvironment getLogger() {
        return this.environment;
    }
}

/*
 * Both fields are set to the one object passed in, so they are two names for the same binder
 * holder.
 */
package welmeza;

/**
 * The analytics SDK session: holds the service binder, known as registry and service.
 */
public final class AnalyticsSession {
    public final SavedStateRegistry registry;
    public final SavedStateRegistry service;

    public AnalyticsSession(SavedStateRegistry service) {
        this.registry = service;
        this.service = service;
    }
}

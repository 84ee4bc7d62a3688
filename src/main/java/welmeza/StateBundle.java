package welmeza;

/**
 * Receives the saved-state bundle of an activity from the analytics service.
 */
public final class StateBundle extends BundleReceiver {
}

// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (GMS, not on Maven Central): only what ServiceEventRunnable reads.
package welmeza;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The measurement host whose event manager keeps the registered event listener.
 */
public final class AppMeasurementDynamiteService {
    public final Measurement measurement = new Measurement();

    /** An event listener registered with the event manager. */
    public interface EventListener {
    }

    public static final class Measurement {
        private final EventManager eventManager = new EventManager();

        public EventManager getEventManager() {
            return this.eventManager;
        }
    }

    public static final class EventManager {
        public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

        public void handleEventListener(EventListener listener) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }
}

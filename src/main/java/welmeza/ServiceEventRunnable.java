/*
 * Wraps one service and one event listener as a Runnable, so handing the listener to the
 * measurement event manager can run wherever the task is submitted.
 */
package welmeza;

import welmeza.AppMeasurementDynamiteService;

public final class ServiceEventRunnable implements Runnable {

    public final AppMeasurementDynamiteService.EventListener listener;

    public final AppMeasurementDynamiteService service;

    public ServiceEventRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService,
            AppMeasurementDynamiteService.EventListener eventListener) {
        this.service = appMeasurementDynamiteService;
        this.listener = eventListener;
    }

    @Override
    public final void run() {
        // The measurement field is read when run executes, not at construction.
        this.service.measurement.getEventManager().handleEventListener(this.listener);
    }
}

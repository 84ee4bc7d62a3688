/*
 * Runnable that forwards default event parameters and a callback to the analytics service's
 * binder. It logs a warning when there is no binder and an error when the remote call fails.
 */
package welmeza;

import android.os.Bundle;
import android.os.RemoteException;

public final class SendDefaultParamsTask implements Runnable {
   public final AnalyticsService service;
   public final Bundle params;
   public final EventCallback callback;

   public SendDefaultParamsTask(AnalyticsService service, Bundle params, EventCallback callback) {
      this.service = service;
      this.params = params;
      this.callback = callback;
   }

   @Override
   public final void run() {
      AnalyticsService analyticsService = this.service;
      AnalyticsBinder binder = analyticsService.binder;
      // With no binder the parameters are dropped, not queued or retried.
      if(binder == null) {
         analyticsService.getLogger().logger.warn("Failed to send default event parameters to service");
      } else {
         try {
            binder.sendDefaultParams(this.params, this.callback);
         } catch (RemoteException e) {
            this.service.getLogger().logger.error("Failed to send default event parameters to service", e);
         }
      }
   }
}

/*
 * Runs saveState and then fetchAppInstanceId, in that order. If saveState throws,
 * fetchAppInstanceId is skipped and the task goes straight to the error path.
 */
package welmeza;

import android.os.RemoteException;

/**
 * A call to the analytics service. The subclass overrides one of the two hooks; when the call
 * fails, notifyError lets it answer its caller anyway.
 */
public abstract class ActivityStateTask implements Runnable {
    public final Object owner;
    public final boolean reportErrors;
    /**
     * Wall-clock time in milliseconds at construction.
     */
    public final long stateKey;

    public ActivityStateTask(Object owner, boolean reportErrors) {
        this.owner = owner;
        this.reportErrors = reportErrors;
        this.stateKey = System.currentTimeMillis();
    }

    public void saveState() throws RemoteException {
    }

    public void fetchAppInstanceId() throws RemoteException {
    }

    public void notifyError() {
    }

    @Override
    public void run() {
        try {
            saveState();
            fetchAppInstanceId();
        } catch (RemoteException | RuntimeException e) {
            // Runtime exceptions are caught along with RemoteException, so run never throws;
            // notifyError runs whether or not logging is on.
            if (this.reportErrors) {
                android.util.Log.w("ActivityStateTask", "Analytics service call failed", e);
            }
            notifyError();
        }
    }
}

/*
 * Binder-style interface that sends an activity's saved state with a timestamp and requests the
 * cached app instance id through a receiver; both calls can throw RemoteException.
 */
package welmeza;

import android.os.RemoteException;

/**
 * The analytics service binder (not androidx's SavedStateRegistry).
 */
public interface SavedStateRegistry {
    void onActivitySaveInstanceState(ObjectWrapper activity, StateBundle outState, long timestamp) throws RemoteException;

    void getCachedAppInstanceId(BundleReceiver receiver) throws RemoteException;
}

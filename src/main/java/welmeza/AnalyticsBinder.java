/*
 * One call: it sends a bundle of default parameters, with a callback for the answer.
 */
package welmeza;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The bound analytics service.
 */
public interface AnalyticsBinder {
    void sendDefaultParams(Bundle params, EventCallback callback) throws RemoteException;
}

/*
 * Asks the session's service for the cached app instance id and hands the result to the receiver;
 * when the task's notifyError path runs instead, the receiver gets null.
 */
package welmeza;

import android.os.RemoteException;

public final class AppInstanceIdCallback extends ActivityStateTask {
    public final AnalyticsSession session;
    public final BundleReceiver callback;
    public AppInstanceIdCallback(AnalyticsSession session, BundleReceiver callback) {
		super(session, true);
		this.session = session;
		this.callback = callback;
	}
	
	@Override
	public final void fetchAppInstanceId() throws RemoteException {
		session.service.getCachedAppInstanceId(callback);
	}
	
	@Override
	public final void notifyError() {
		callback.deliver(null);
	}
}

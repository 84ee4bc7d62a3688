package welmeza;

import android.util.Log;

/**
 * Logger of the analytics service client.
 */
public final class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(this.tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(this.tag, message, error);
    }
}

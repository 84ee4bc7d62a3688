// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics 18.x).
// The real class needs an initialised FirebaseApp (a Firebase project and its backend), which this
// build does not have; this stand-in keeps the two members the app calls and logs the exception.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * This only logs to Logcat, unlike Crashlytics, which keeps the exception as a non-fatal
     * report for upload.
     */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Recorded exception", throwable);
    }
}

package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service's client, which is not served: a reported error is
 * written to the log instead of being sent.
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}

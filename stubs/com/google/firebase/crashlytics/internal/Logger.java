// Stand-in for Crashlytics' logger (Crashlytics is not served at a usable version).
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger DEFAULT_LOGGER = new Logger();

    public void d(String text) {
        // Logged always; Crashlytics checks Log.isLoggable first.
        Log.d("FirebaseCrashlytics", text);
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}

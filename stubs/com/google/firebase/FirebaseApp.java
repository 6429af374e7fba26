// Stand-in for Firebase's app handle (Firebase's services are out of reach): it keeps the context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One app per application: a new process gets a new one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // A new application context replaces it here; Firebase returns the existing default app.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }
}

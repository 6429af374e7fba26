// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

import android.util.Log;

// The measurement log: its tag and a verbose level.
public class zzeh {
    public final Level zzk = new Level();

    public String zzq() {
        return "FA";
    }

    public class Level {
        public void zza(String message) {
            Log.v(zzq(), message);
        }
    }
}

// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

public class zzjn {
    public final zzjo zza;
    public boolean zzb;

    public zzjn(zzjo client) {
        zza = client;
    }
}

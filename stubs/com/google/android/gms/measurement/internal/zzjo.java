// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

// The measurement service client: zzb holds the bound service.
public class zzjo {
    public zzeb zzb;
    public final zzfv zzs = new zzfv();
    public boolean connected;
    public int zzg, zzQ, zzP;

    public boolean zzL() {
        return connected;
    }

    public void zzg() {
        zzg++;
    }

    public void zzQ() {
        zzQ++;
    }

    public void zzP() {
        zzP++;
    }
}

// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

public class zzgn {
    public final Service zza;

    public zzgn(Service service) {
        zza = service;
    }

    public interface Service {
        void zzA();

        void zzK(zzp app);
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

// A message builder: zzb marks a built message that must be copied before the next change.
public class zzgfw {
    public Object zza;
    public boolean zzb;

    public zzgfw(Object message) {
        zza = message;
    }

    public void zzae() {
    }

    public Object zzah() {
        zzb = true;
        return zza;
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.zzcfz;

// Ad settings kept under the zza lock.
public class zzj {
    public final Object zza = new Object();
    public zzcfz zzl;
    public boolean zzw;
    public String zzx = "";
    public int zzb;

    public zzcfz zzn() {
        return zzl;
    }

    public void zzb() {
        zzb++;
    }

    public void zzN() {
    }

    public void zzJ(boolean enabled) {
        synchronized (zza) {
            zzw = enabled;
        }
    }

    public void zzL(String value) {
        synchronized (zza) {
            zzx = value;
        }
    }
}

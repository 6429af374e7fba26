// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzcge;
import android.content.Context;

public class zzt {
    public static final zzt zza = new zzt();
    public final Object zzd = new Object();
    public final zzcge zzh = new zzcge();
    public final Omid zzx = new Omid();
    public final Verifier zzn = new Verifier();

    public static class Omid {
        public void zzg(IObjectWrapper view) {
        }
    }

    // Checks a stored value against the app; the stand-in accepts a value naming the app.
    public static class Verifier {
        public boolean zze(Context context, String stored, String appId) {
            return stored != null && stored.contains(appId);
        }
    }
}

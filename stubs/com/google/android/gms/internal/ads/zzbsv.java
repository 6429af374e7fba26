// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzs;

// A JavaScript engine: its web view and the handlers registered on it.
public class zzbsv {
    public final Engine zza = new Engine();
    public final Object zzb;
    public final Object zzd;

    public zzbsv(Object context, Object version) {
        zzb = context;
        zzd = version;
    }

    public static void zzs(Runnable load) {
        zzs.zza.post(load);
    }

    public static class Engine {
        public final zzcms zzc = new zzcms();
        public final java.util.Map<String, zzbsu> zzd = new java.util.LinkedHashMap<>();

        public zzcnz zzR() {
            return zzc;
        }

        public void zzab(String path, zzbsu handler) {
            zzd.put(path, handler);
        }
    }
}

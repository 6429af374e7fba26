// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzdnl {
    public final Reporter zza;
    public final Info zzb;
    public final Ad zzd;

    public zzdnl(Reporter reporter, Info info, Ad ad) {
        zza = reporter;
        zzb = info;
        zzd = ad;
    }

    public interface Reporter {
        void zzw(Object id, String kind, boolean hasContainer);
    }

    public static class Info {
        public Object zzf;
    }

    public interface Ad {
        Object zzH();

        int zzv();
    }
}

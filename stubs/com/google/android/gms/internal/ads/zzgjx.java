// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzgjx {
    public zzgex zza;
    public int zzb;

    public static zzgfw zza() {
        return new zzgfw(new zzgjx());
    }

    public static void zze(zzgjx image, zzgex bytes) {
        image.zza = bytes;
    }

    public static void zzd(zzgjx image) {
        image.zzb |= 1;
    }

    public static void zzf(zzgjx image) {
        image.zzb |= 2;
    }
}

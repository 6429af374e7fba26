// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain stand-in that lets the app run.
package com.google.android.gms.ads;

public class AdError {
    public final int zza;
    public final String zzb;

    public AdError(int code, String message) {
        zza = code;
        zzb = message;
    }
}

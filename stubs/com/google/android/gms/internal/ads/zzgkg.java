// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzgkg {
    public zzgjx zza;

    public static void zzm(zzgkg report, zzgjx image) {
        report.zza = image;
    }
}

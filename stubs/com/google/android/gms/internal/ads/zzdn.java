// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzdn implements Runnable {
    public final zzbsv zza;
    public final String zzb;

    public zzdn(zzbsv engine, String page) {
        zza = engine;
        zzb = page;
    }

    @Override
    public void run() {
    }
}

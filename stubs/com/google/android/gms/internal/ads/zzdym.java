// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzdym extends Exception {
    public final int zza;

    public zzdym(int code) {
        zza = code;
    }
}

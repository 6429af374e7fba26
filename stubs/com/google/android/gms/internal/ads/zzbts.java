// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzbts {
    public final Object zzb;
    public final String zzc;
    public final Object zzd;

    public zzbts(Object context, String source, Object version) {
        zzb = context;
        zzc = source;
        zzd = version;
    }
}

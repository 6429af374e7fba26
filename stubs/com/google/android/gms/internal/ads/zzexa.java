// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzexa {
    public final Object zza;
    public final zzfsn zzb;

    public zzexa(Object loader, zzfsn executor) {
        zza = loader;
        zzb = executor;
    }
}

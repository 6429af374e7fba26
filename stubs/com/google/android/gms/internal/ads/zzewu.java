// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzewu<A, B> implements zzexo<A, B> {
    public final zzexe<A, B> zza;
    public final zzexa zzb;
    public final Object zzc;
    public final Object zzd;
    public final zzfsn zze;

    public zzewu(zzexe<A, B> fallback, zzexa loader, Object requestComponent, Object config, zzfsn executor) {
        zza = fallback;
        zzb = loader;
        zzc = requestComponent;
        zzd = config;
        zze = executor;
    }
}

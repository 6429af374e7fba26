// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzexe<A, B> implements zzexo<A, B> {
    public final zzexo<A, B> zza;

    public zzexe(zzexo<A, B> fallback) {
        zza = fallback;
    }
}

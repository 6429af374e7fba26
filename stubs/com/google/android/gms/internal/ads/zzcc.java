// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzcc {
    public final Object[] zza;

    public zzcc(zzbts factory, zzbtr future, zzbsv engine) {
        zza = new Object[] {factory, future, engine};
    }
}

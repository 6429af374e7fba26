// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class zzbtd {
    public final Object[] zza;

    public zzbtd(zzbts factory, zzbtr future, zzbsv engine) {
        zza = new Object[] {factory, future, engine};
    }

    public zzbtd(zzbts factory, zzbsv engine, AtomicReference<zzbtd> self) {
        zza = new Object[] {factory, engine, self};
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public final class zzbjl {
    public static final zzbjd<Boolean> zzeE = new zzbjd<>(false);
    public static final zzbjd<Boolean> zzeF = new zzbjd<>(false);
    public static final zzbjd<Integer> zzeV = new zzbjd<>(0);
}

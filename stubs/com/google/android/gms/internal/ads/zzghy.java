// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

// A rope node joining two pieces; zza holds the minimum lengths per depth.
public class zzghy extends zzgex {
    public static final int[] zza = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597};
    public final int zzc;
    public final zzgex zzd;
    public final zzgex zze;

    public zzghy(zzgex left, zzgex right) {
        super(left.zzc() + right.zzc());
        zzc = left.zzc() + right.zzc();
        zzd = left;
        zze = right;
    }

    public static int zzG(int depth) {
        return depth >= zza.length ? Integer.MAX_VALUE : zza[depth];
    }

    @Override
    public boolean zzg() {
        return false;
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzafe {
    public final zzahd zza;

    private zzafe(zzahd format) {
        zza = format;
    }

    public static zzafe zzR(zzahd format) {
        return new zzafe(format);
    }
}

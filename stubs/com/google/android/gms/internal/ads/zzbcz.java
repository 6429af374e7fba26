// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzbcz {
    public final int zza;

    public zzbcz(int code) {
        zza = code;
    }

    public interface Listener {
        void zzbD(zzbcz error);
    }
}

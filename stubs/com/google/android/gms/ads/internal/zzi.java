// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal;

public class zzi {
    public final Reporter zzi;

    public zzi(Reporter reporter) {
        zzi = reporter;
    }

    public interface Reporter {
        void zzh(int event, long elapsed, String a, String b, String c, String label);

        void zzb(int event, long elapsed);
    }
}

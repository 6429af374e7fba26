// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal.overlay;

public class zzl {
    public int zzA;

    public void zzA() {
        zzA++;
    }
}

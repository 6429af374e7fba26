// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

// A byte string piece; a plain piece is pushed as it is.
public class zzgex {
    private final int length;

    public zzgex(int length) {
        this.length = length;
    }

    public int zzc() {
        return length;
    }

    public boolean zzg() {
        return true;
    }
}

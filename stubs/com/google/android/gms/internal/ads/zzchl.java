// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

public class zzchl extends FutureTask<Object> {
    public zzwl zzd;

    public zzchl() {
        super(() -> null);
    }

    public void zzd(zzwl request) {
        zzd = request;
    }
}

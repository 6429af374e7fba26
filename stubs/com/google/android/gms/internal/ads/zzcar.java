// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzcar {
    public static zzcar zzb(Context context, Object info) {
        return new zzcar();
    }

    public void zzd(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}

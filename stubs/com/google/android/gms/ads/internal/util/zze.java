// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static void zza(String message) {
        Log.d("Ads", message);
    }

    public static void zzd(String message) {
        Log.d("Ads", message);
    }

    public static void zzg(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void zzj(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

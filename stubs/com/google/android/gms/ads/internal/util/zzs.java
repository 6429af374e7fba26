// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class zzs {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    public static void zzN(Context context, String tag, String message) {
        Log.d(tag, message);
    }
}

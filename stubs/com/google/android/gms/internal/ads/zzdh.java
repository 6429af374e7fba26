// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import androidx.transition.ViewOverlayApi18;

public class zzdh implements Runnable {
    public final ViewOverlayApi18 zza;
    public final Context zzb;
    public final String zzc;

    public zzdh(ViewOverlayApi18 owner, Context context, String name) {
        zza = owner;
        zzb = context;
        zzc = name;
    }

    @Override
    public void run() {
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzcrf {
    public final Context zza;
    public final Info zzb;

    public zzcrf(Context context, String appId) {
        zza = context;
        zzb = new Info(appId);
    }

    public static class Info {
        public final String zza;

        public Info(String appId) {
            zza = appId;
        }
    }
}

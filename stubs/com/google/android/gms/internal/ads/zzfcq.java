// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzfcq {
    public zzfcp zza(zzfcg format, Context context, zzfby config, zzmf callback) {
        return new zzfcp(new zzfcd(config), format);
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

// Listeners to notify: each notification runs on every listener.
public class zzddr<L> {
    public final List<L> zza = new ArrayList<>();

    public void zzk(zzdgl<L> notification) {
        for (L listener : zza) notification.zza(listener);
    }
}

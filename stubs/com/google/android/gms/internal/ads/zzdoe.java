// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzdoe {
    public final Bridge zzb;

    public zzdoe(Bridge bridge) {
        zzb = bridge;
    }

    public interface Bridge {
        void zzg(String name, Map<String, ?> message);
    }
}

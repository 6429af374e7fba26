// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.HashMap;
import java.util.Map;

public class zzv {
    public final Map<String, String> zza = new HashMap<>();

    public static void zzy(zzv generator, String key, String reasonKey, String reason) {
        generator.zza.put(key, "1");
        generator.zza.put(reasonKey, reason);
    }
}

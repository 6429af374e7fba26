// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

// The flag values in force: a flag without an entry has its default.
public class zzbjb {
    public final Map<zzbjd<?>, Object> zza = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T zzc(zzbjd<T> flag) {
        return zza.containsKey(flag) ? (T) zza.get(flag) : flag.zza;
    }
}

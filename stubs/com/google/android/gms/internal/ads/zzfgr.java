// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;

public class zzfgr {
    public static zzfgr zza;
    public final Collection<zzfgg> entries = new ArrayList<>();

    public Collection<zzfgg> zzf() {
        return entries;
    }
}

// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;
import java.util.List;

public class zzaz extends zzaw {
    @Override
    public zzap zza(String name, Cache cache, List<zzap> args) {
        return zzap.zzf;
    }
}

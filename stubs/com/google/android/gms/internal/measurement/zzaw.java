// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;
import java.util.ArrayList;
import java.util.List;

// A family of commands: the names it handles and how it runs them.
public abstract class zzaw {
    public final List<zzbl> zza = new ArrayList<>();

    public abstract zzap zza(String name, Cache cache, List<zzap> args);
}

// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;
import java.util.List;

// Runs a command no family handles: there is none such.
public class zzbj extends zzaw {
    @Override
    public zzap zza(String name, Cache cache, List<zzap> args) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}

// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.res.Resources;

public final class zzfn {
    public static String zza(Context context) {
        return context.getPackageName();
    }

    // The string resource of that name in the package, or null.
    public static String zzb(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}

// Stand-in for an internal class of Google Play services app set ID (not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.appset;

import android.content.Context;

// The stored app set ID's expiry: -1 when none is recorded.
public class zzl {
    public final Context zzb;

    public zzl(Context context) {
        zzb = context;
    }

    public long zza() {
        return zzb.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_expiry", -1);
    }
}

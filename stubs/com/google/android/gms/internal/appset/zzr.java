// Stand-in for an internal class of Google Play services app set ID (not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.appset;

import com.google.android.gms.appset.AppSetIdClient;

public class zzr {
    public final AppSetIdClient zzb;

    public zzr(AppSetIdClient client) {
        zzb = client;
    }
}

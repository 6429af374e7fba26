// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

// Keeps the root views handed to it, in order.
public class zzfhu implements zzfgz {
    public final List<View> zza = new ArrayList<>();

    public void zza(View view, zzfha listener, JSONObject state) {
        zza.add(view);
    }
}

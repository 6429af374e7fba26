// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.view.View;
import org.json.JSONObject;

public interface zzfha {
    JSONObject zza(View view);

    void zzb(View view, JSONObject state, zzfgz processor, boolean deep);
}

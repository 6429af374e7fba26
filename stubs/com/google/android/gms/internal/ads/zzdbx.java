// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdbx {
    void zzb(Context context);
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class zzbyt {
    public final Drawable zzb;

    public zzbyt(Drawable drawable) {
        zzb = drawable;
    }
}

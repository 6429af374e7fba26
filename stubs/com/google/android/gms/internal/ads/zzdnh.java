// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

public class zzdnh {
    public final ViewGroup zzd;
    public View zzg;

    public zzdnh(ViewGroup container) {
        zzd = container;
    }
}

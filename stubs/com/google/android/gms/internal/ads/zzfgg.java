// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zzfgg {
    private final View view;

    public zzfgg(View view) {
        this.view = view;
    }

    public View zzi() {
        return view;
    }
}

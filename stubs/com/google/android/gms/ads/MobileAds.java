// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain stand-in that lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike Google Mobile Ads, which starts initializing the SDK.
     */
    public static void initialize(Context context) {
    }
}

// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaContent;

public class zzbhw implements MediaContent {
    public final Object zza;

    public zzbhw(Object media) {
        zza = media;
    }

    @Override
    public VideoController getVideoController() {
        return new VideoController();
    }
}

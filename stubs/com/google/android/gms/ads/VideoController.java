// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain stand-in that lets the app run.
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    public void mute(boolean muted) {
        // Only records the flag; no video is muted, unlike Google Mobile Ads.
        this.muted = muted;
    }
}

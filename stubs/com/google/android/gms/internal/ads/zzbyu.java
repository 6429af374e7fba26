// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
// The native ad the stand-in loader delivers: fixed texts, a solid icon and media content.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class zzbyu extends NativeAd {
    public final zzbmx zza;
    public final zzbyt zzc = new zzbyt(new ColorDrawable(Color.rgb(255, 160, 0)));
    private final AdListener listener;
    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = () -> videoController;
    public OnPaidEventListener onPaidEventListener;

    public zzbyu(AdListener listener) {
        this.listener = listener;
        zza = new zzbmx() {
            public String zze() { return "Stand-in ad"; }
            public String zzg() { return "Served by the ad stand-in"; }
            public String zzi() { return "Open"; }
            public Object zzF() { return zzc; }
        };
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    @Override
    public void recordImpression() {
        if (listener != null) listener.onAdImpression();
    }

    @Override
    public void performClick() {
        if (listener != null) listener.onAdClicked();
    }
}

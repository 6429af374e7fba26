// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain stand-in that lets the app run.
// A native load delivers a stand-in ad for a non-empty unit id and a LoadAdError otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbyu;

public class AdLoader {
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    AdLoader(String unitId, NativeAd.OnNativeAdLoadedListener onLoaded, AdListener listener) {
        this.unitId = unitId;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /**
     * Both outcomes are reported synchronously inside loadAd, unlike Google Mobile Ads, which
     * loads over the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        if (unitId == null || unitId.isEmpty()) {
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            return;
        }
        zzbyu ad = new zzbyu(listener);
        if (onLoaded != null) onLoaded.onNativeAdLoaded(ad);
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unitId, onLoaded, listener);
        }
    }
}

/*
 * Wraps a loaded interstitial for the ad cache and stamps its creation time; on show it reports
 * shows and clicks to AdReader and runs onAdClose when the ad is dismissed or fails to show.
 */
package com.pelmezo.cloudapp.adCore

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

import timber.log.Timber

class ThunderInterAd(override val adBean: AdBean) : ThunderAd(adBean) {

    var onAdClose:(()->Unit)? = null

    init {
        createTime = System.currentTimeMillis()
    }

    var mInterstitialAd: InterstitialAd?=null

    fun show(activity: Activity){
        mInterstitialAd?.show(activity)
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                mInterstitialAd = null
                onAdClose?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                onAdClose?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                AdReader.update(CheckType.show)
                Timber.e("${adBean.position.name} 广告展示了 id==${adBean.id} priority=$${adBean.priority} platform=${adBean.platform} 已展示次数:${AdReader.totalShowTimes}")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdReader.update(CheckType.click)
                Timber.e("${adBean.position.name} 广告点击了 id==${adBean.id} priority=$${adBean.priority} platform=${adBean.platform} 已点击次数:${AdReader.totalClickTimes}")
            }
        }
    }

}

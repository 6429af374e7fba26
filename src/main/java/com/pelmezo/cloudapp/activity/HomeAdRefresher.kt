/*
 * Refreshes the home native-ad container each time it is invoked. A real ad is placed at most once
 * per 10-second window, which is tracked in the activity's lastAdShowTimes. A small placeholder
 * image is shown when the reader returns no native ad, or when it reports its limit inside the
 * window.
 */
package com.pelmezo.cloudapp.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.ThunderNativeAd

class HomeAdRefresher(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Example: an ad shown at t=1000 ms and a refresh at t=9000 ms gives 8000 < 10000, so only
        // the limit check below runs.
        if (System.currentTimeMillis() - activity.lastAdShowTimes >= 10000) {
            val ad = AdReader.getAd(AdPosition.home)
            if (ad is ThunderNativeAd) {
                val view = ad.createAdView(AdPosition.home)
                if (view != null) {
                    activity.binding.nativeAdContainer.removeAllViews()
                    (view.parent as? ViewGroup)?.removeAllViews()
                    // The height is 64 dp, converted to pixels with the system display density.
                    activity.binding.nativeAdContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 64F, Resources.getSystem().displayMetrics).toInt())
                    // Only a real ad view restarts the window; placeholders leave the timestamp
                    // unchanged.
                    activity.lastAdShowTimes = System.currentTimeMillis()
                }
            } else {
                activity.binding.nativeAdContainer.removeAllViews()
                activity.binding.nativeAdContainer.addView(ImageView(activity).apply { setImageResource(R.mipmap.ad_place_small) })
            }
        } else {
            // Inside the window, the current content is replaced only when the limit is reached.
            if (AdReader.isLimit()) {
                activity.binding.nativeAdContainer.removeAllViews()
                activity.binding.nativeAdContainer.addView(ImageView(activity).apply { setImageResource(R.mipmap.ad_place_small) })
            }
        }
    }

}

/*
 * Shows the connect or disconnect outcome, chosen by the intent's Type extra, and logs the
 * matching page event. It then requests the result ad through RequestHelper.send. In that
 * callback, reading and attaching the ad waits until the activity is resumed. A native ad fills a
 * 152 dp high container. Without one, a placeholder is shown only when the reader reports its
 * limit.
 */
package com.pelmezo.cloudapp.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.ThunderNativeAd
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.base.BaseActivity
import com.pelmezo.cloudapp.databinding.ActivityResultBinding

class ResultActivity : BaseActivity<ActivityResultBinding>() {
    override fun getViews(): ActivityResultBinding {
        return ActivityResultBinding.inflate(layoutInflater)
    }

    override fun onCreate() {
        setStatusBar(true, binding.toolBar)
        binding.back.setOnClickListener { finish() }

        // Only Type 1 means connected; a missing extra defaults to 0 and so shows the disconnect
        // result.
        if (intent.getIntExtra("Type", 0) == 1) {
            binding.resultImageView.setImageResource(R.mipmap.result_connect_success)
            binding.resultTextView.setText("Connect successfully")
            PrintManager.logEvent(PrintManager.rPage_links, null)
        } else {
            binding.resultImageView.setImageResource(R.mipmap.disconnect_success)
            binding.resultTextView.setText("Disconnect successfully")
            PrintManager.logEvent(PrintManager.rPage_unlinks, null)
        }

        RequestHelper.send(result, this){
            // launchWhenResumed suspends this block while the activity is below RESUMED, and
            // lifecycleScope cancels it on destroy.
            lifecycleScope.launchWhenResumed {
                val ad = AdReader.getAd(AdPosition.result)
                if (ad is ThunderNativeAd) {
                    val view = ad.createAdView(AdPosition.result)
                    if (view != null) {
                        (view.parent as? ViewGroup)?.removeAllViews()
                        binding.nativeAdContainer.removeAllViews()
                        binding.nativeAdContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152F,
                            Resources.getSystem().displayMetrics).toInt())
                    }
                } else {
                    // If no native ad came back, the container changes only when the limit is
                    // reached; otherwise its current content stays.
                    if (AdReader.isLimit()) {
                        binding.nativeAdContainer.removeAllViews()
                        binding.nativeAdContainer.addView(ImageView(this@ResultActivity).apply { setImageResource(R.mipmap.ad_place_bg) })
                    }
                }
            }
        }
    }
}

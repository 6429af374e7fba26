/*
 * Waits 2.5 s and stops the tunnel service. If a connect interstitial is loaded and the activity
 * is in front, it shows that ad. It then opens ResultActivity with Type 0, but only if the
 * activity is still resumed.
 */
package com.pelmezo.cloudapp.activity

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.ThunderInterAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun MainActivity.disConnect() {
    delay(2500L)
    ThunderCore.stopService()
    // Launching in lifecycleScope cancels the pending open if the activity is destroyed during the
    // 200 ms wait.
    val onAdFinished: () -> Unit = {
        lifecycleScope.launch {
            delay(200)
            // only open the result page while the activity is still in the foreground
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val intent = Intent(this@disConnect, ResultActivity::class.java)
                intent.putExtra("Type", 0)
                startActivity(intent)
            }

        }
    }
    val ad = AdReader.getAd(AdPosition.connect)
    if (ad is ThunderInterAd) {
        // In the background the ad is skipped, and the callback's RESUMED check then usually
        // blocks the page as well.
        if (!isInFront) {
            onAdFinished()
        } else {
            ad.show(this)
            ad.onAdClose = { onAdFinished() }
        }
    } else {
        onAdFinished()
    }

}

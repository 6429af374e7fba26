/*
 * Runs a loading screen whose progress bar follows a 15.5-second linear animator while ad requests
 * for several positions go out from onResume. After at least 2.5 seconds of play, a ready loading
 * ad, a hit ad limit, or the loading request callback finding no ad makes the animator jump to its
 * end. The end listener then shows the loading ad if it is a ThunderInterAd, moving to
 * MainActivity when it closes, or moves on directly. isChangeAnimation is shared by the update
 * listener, the request callback and onStop so the jump is scheduled once per run.
 */
package com.pelmezo.cloudapp.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.ThunderInterAd
import com.pelmezo.cloudapp.adCore.connect
import com.pelmezo.cloudapp.adCore.home
import com.pelmezo.cloudapp.adCore.loading
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.app.App
import com.pelmezo.cloudapp.app.AppActivityManagers
import com.pelmezo.cloudapp.base.BaseActivity
import com.pelmezo.cloudapp.databinding.ActivityFirstBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class FirstActivity : BaseActivity<ActivityFirstBinding>() {
    override fun getViews(): ActivityFirstBinding {
        return ActivityFirstBinding.inflate(layoutInflater)
    }

    /**
     * Limits the jump-to-end to one scheduling per run; onStop clears it so the next start can
     * schedule it again.
     */
    var isChangeAnimation = false
    val animationDuration = 15500L
    /**
     * Animates an int from 0 to 15500, one unit per millisecond, so the value tracks elapsed play
     * time and matches the progress bar max set in onCreate.
     */
    val loadingAnimation = ObjectAnimator.ofInt(0, animationDuration.toInt()).apply {
        duration = animationDuration
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            val progress = animator.animatedValue as Int
            binding.progressBar.progress = progress
            // The percentage comes from the value, e.g. 7750 / 15500 * 100 gives 50%.
            binding.loadingText.text =
                "loading..." + (progress.toFloat() / animationDuration * 100).toInt() + '%'
            // Once an ad is ready (or the limit is hit), jump the animation to its end
            if(animator.currentPlayTime>=2500.0&&(!AdReader.isEmpty(AdPosition.loading)|| AdReader.isLimit())&&!isChangeAnimation){
                isChangeAnimation = true
                lifecycleScope.launch {
                    delay(70)
                    animator.currentPlayTime = animationDuration
                }
            }
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Acts only while resumed, so cancelling from onStop, which also ends the
                // animator, does not navigate.
                if (isPaused) return
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val ad = AdReader.getAd(AdPosition.loading)
                    if (ad is ThunderInterAd) {
                        // With this flag set, later onResume calls skip the animation and go
                        // straight to launchToMain, for example when returning from the ad.
                        App.loadingAnimationStarted = true
                        ad.apply {
                            onAdClose = { launchToMain()}
                            show(this@FirstActivity)
                        }
                        return
                    }
                    launchToMain()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun launchToMain() {
        // Navigates only while the app is in front; otherwise the screen stays until a later
        // onResume.
        if (AppActivityManagers.appStatus != AppActivityManagers.AppStatus.InFront) return
        
        // 只启动一次MainActivity
        if (!AppActivityManagers.isInStack(MainActivity::class.java)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishes whether or not a new MainActivity was started.
        finish()
    }

    override fun onBackPressed() {
        // Back closes this screen only when MainActivity is not in the stack; otherwise it is
        // ignored.
        if (!AppActivityManagers.isInStack(MainActivity::class.java)) {
            finish()
        }
    }

    override fun onCreate() {
        // A max of 15500 matches the animator range, so the bar fills as play time advances.
        binding.progressBar.max = animationDuration.toInt()
        setStatusBar(true)
        Timber.e("loading onCreate")
        // The first creation in the process only sets isInited; later creations log the hot event.
        if (App.instance.isInited) {
            PrintManager.logEvent(PrintManager.hotNow)
        } else PrintManager
        App.instance.isInited = true
    }

    override fun onResume() {
        super.onResume()
        if (App.loadingAnimationStarted) {
            launchToMain()
        } else {
            loadingAnimation.start()
            RequestHelper.send(
                loading,activity = this
            ) {
                // If no loading ad is stored, waits until 2.5 seconds of play have passed (at 900
                // ms it delays 1600 ms), then jumps to the end instead of running the full 15.5
                // seconds.
                if(AdReader.isEmpty(AdPosition.loading)) {
                    lifecycleScope.launch {
                        if (loadingAnimation.currentPlayTime < 2500.toFloat()) {
                            delay(2500 - loadingAnimation.currentPlayTime)
                        }
                        isChangeAnimation = true
                        delay(70)
                        // Skips the jump if this activity is no longer alive.
                        if (AppActivityManagers.isAlive(this@FirstActivity::class.java))
                            loadingAnimation.currentPlayTime = animationDuration
                    }
                }
            }
            // The other ad positions are requested on each fresh start, alongside the loading one.
            RequestHelper.send(
                connect,
                this,
                false
            )
            RequestHelper.send(
                result,
                this,
                false
            )
            RequestHelper.send(
                home,
                this,
                false
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting the flag lets the next onResume schedule the jump again.
        loadingAnimation.cancel()
        isChangeAnimation = false
    }
}

/*
 * Reacts to app-wide start and stop events. On start it marks the app as in front and, unless a
 * permission request is in progress, opens FirstActivity from startActivity when none is in the
 * stack. On stop it marks the app as in back, cancels the connect job and closes the held ad
 * activity.
 */
package com.pelmezo.cloudapp.app

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.activity.FirstActivity

class AppLifeCycleObserver : LifecycleEventObserver {

    var adActivity: AdActivity? = null
    var startActivity: Activity? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            //App在前台
            AppActivityManagers.appStatus = AppActivityManagers.AppStatus.InFront
            // Returning here skips the FirstActivity launch during a permission request.
            if (ThunderCore.isRequestPermission) return
            if (!AppActivityManagers.isInStack(FirstActivity::class.java)) {
                startActivity?.run {
                    startActivity(Intent(this, FirstActivity::class.java))
                }

            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            //App到后台
            App.loadingAnimationStarted = false
            AppActivityManagers.appStatus = AppActivityManagers.AppStatus.InBack
            // 到后台 取消链接
            ThunderCore.connectJob?.cancel()
            // 已到后台 则主动关闭广告
            adActivity?.run {
                // 如果Activity还没销毁 则直接销毁，然后置空
                if (!isFinishing || !adActivity!!.isDestroyed) {
                    adActivity?.finish()
                }
                // Cleared after the check, so a later stop does not touch the same ad activity
                // again.
                adActivity = null
            }
        }
    }
}

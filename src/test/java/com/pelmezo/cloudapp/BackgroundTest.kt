/*
 * In a process of its own, backgrounds the app while a connect is running. It checks that
 * ThunderCore.connectJob is cancelled and that the app is marked InBack. It then brings main back
 * with restart and resume and expects the loading screen on top, a hotNow event and the InFront
 * status. Host.background pauses and stops every started activity and runs a second of clock in
 * between.
 */
package com.pelmezo.cloudapp

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.pelmezo.cloudapp.activity.FirstActivity
import com.pelmezo.cloudapp.app.AppActivityManagers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// A process of its own (surefire forks one per class): the process lifecycle starts clean.
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    @Test
    fun backgroundCancelsTheConnectJobAndForegroundRelaunchesTheLoadingScreen() {
        // the host creates the manifest's content providers at process start
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val main = AppFlowTest().startToMain()
        main.binding.connectButton.performClick()
        Host.run(50)
        // The job is held in a local so that the same instance can be checked once the app has
        // gone to the background.
        val job = ThunderCore.connectJob!!
        Host.background()
        assertTrue(job.isCancelled)
        assertEquals(AppActivityManagers.AppStatus.InBack, AppActivityManagers.appStatus)
        // Restarting and resuming main stands for the user returning; the app must then open
        // FirstActivity above it.
        Host.controllers.first { it.get() === main }.restart().resume()
        Host.run(100)
        assertEquals(AppActivityManagers.AppStatus.InFront, AppActivityManagers.appStatus)
        assertTrue(Host.activities.last() is FirstActivity)
        assertTrue(PrintManager.hotNow in com.google.firebase.analytics.FirebaseAnalytics.getInstance(main).events.map { it.first })
    }
}

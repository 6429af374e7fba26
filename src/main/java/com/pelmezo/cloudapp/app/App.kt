/*
 * Sets up process-wide state when the application process starts. It stores the singleton and
 * initializes Firebase; in the main process only, it also loads remote config and starts the ads
 * SDK. It then points the shadowsocks Core at this app, migrates old storage, refreshes bundled
 * ACL files after an update and registers notification channels. Last, it installs a silent Timber
 * tree, connects ThunderCore's connection and hooks process and activity lifecycles, so
 * AppActivityManagers and appLifeCycleObserver can follow which activities exist and are in front.
 */
package com.pelmezo.cloudapp.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner

import com.github.shadowsocks.Core
import com.github.shadowsocks.acl.Acl
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV
import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.RemoteConfig
import com.pelmezo.cloudapp.RemoteConfigExternalSyntheticLambda0
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.activity.MainActivity

import java.io.File
import java.io.IOException

import timber.log.Timber

class App : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: App
        var loadingAnimationStarted = false
    }

    var isInited = false

    override fun onCreate() {
        // The singleton is assigned before super.onCreate, so any code that reads App.instance
        // during the base class setup already finds it set.
        instance = this
        super.onCreate()

        com.google.firebase.FirebaseApp.initializeApp(this)

        // Finds the current process name. On API 28 and later Application reports it directly.
        // Earlier versions match this pid against the running processes and fall back to an empty
        // string when nothing matches, and that case counts as a non-main process.
        val process = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else @Suppress("DEPRECATION") {
            val pid = android.os.Process.myPid()
            getSystemService(ActivityManager::class.java)!!.runningAppProcesses.find {
                it.pid == pid
            }?.processName ?: ""
        }

        // Only the default process, whose name equals the package name, loads remote config and
        // ads; any other process of the app skips both.
        if (packageName == process) {
            // Load the XML defaults, then fetch and activate the remote values
            val config = RemoteConfig.instance ?: RemoteConfig().also { RemoteConfig.instance = it }
            config.remoteConfig.setDefaultsAsync(R.xml.remote_config)
            config.remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigExternalSyntheticLambda0(config))

            //初始化广告sdk
            MobileAds.initialize(this)
        }

        Core.app = this
        Core.configureIntent = {
            PendingIntent.getActivity(it, 0, Intent(it, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        }

        // On API 24 and later, the user rules file found through this context is copied to the
        // path resolved without a context. The copy happens only while the old file is still
        // readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Core.deviceStorage.moveDatabaseFrom(this, "config.db")
            val old = Acl.getFile("custom-rules-user", this)
            if (old.canRead()) {
                Acl.getFile("custom-rules-user").writeText(
                    old.reader().use { it.readText() })
                // delete the original so that we no longer perform the check above
                old.delete()
            }
        }

        System.setProperty("kotlinx.coroutines.debug", "on")
        // Traffic stats are flushed only when direct boot is enabled in settings and the user has
        // already unlocked the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DataStore.directBootAware &&
            Core.user.isUserUnlocked) DirectBoot.flushTrafficStats()
        // Copy the bundled ACL files again whenever the app has been updated
        if (DataStore.publicStore.getLong("assetUpdateTime", -1) != Core.packageInfo.lastUpdateTime) {
            // For example, a stored time of -1 (never copied) or any value different from
            // lastUpdateTime copies every file under assets/acl into the no-backup directory.
            // Files with the same name there are overwritten.
            val assetManager = assets
            try {
                for (assetName in assetManager.list("acl")!!) assetManager.open("acl/$assetName").use { input ->
                    File(Core.deviceStorage.noBackupFilesDir, assetName).outputStream()
                        .use { output -> input.copyTo(output) }
                }
            } catch (e: IOException) {
                // An IOException stops the copy loop and is only logged. The timestamp below is
                // still saved, so the copy runs again only after the next update.
                Timber.w(e)
            }
            DataStore.publicStore.putLong("assetUpdateTime", Core.packageInfo.lastUpdateTime)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The VPN channel uses minimum importance on API 28 and later and low importance
            // before that; every other channel is low.
            Core.notification.createNotificationChannels(listOf(
                    NotificationChannel("service-vpn", Core.app.getText(R.string.service_vpn),
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) NotificationManager.IMPORTANCE_MIN
                            else NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-proxy", Core.app.getText(R.string.service_proxy),
                            NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-transproxy",
                            Core.app.getText(R.string.service_transproxy),
                            NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-subscription",
                            Core.app.getText(R.string.service_subscription),
                            NotificationManager.IMPORTANCE_LOW)
            ))
            Core.notification.deleteNotificationChannel("service-nat")
        }
        
        // Each entry would be tagged with its file name and line number, but isPrintLog is false,
        // so log prints nothing.
        Timber.plant(object : Timber.DebugTree() {
            private val isPrintLog = false

            override fun createStackElementTag(element: StackTraceElement): String? {
                return "Thunder: " + element.fileName + ":" + element.lineNumber
            }

            override fun log(
                priority: Int, tag: String?, message: String, t: Throwable?
            ) {
                if(isPrintLog) android.util.Log.println(priority, tag, message)
            }
        })

        // The bandwidth timeout is set before connect is called, and the connection gets this app
        // and ThunderCore.
        ThunderCore.connection.bandwidthTimeout = 500L
        ThunderCore.connection.connect(
            instance, ThunderCore
        )
        // Reading appLifeCycleObserver here is what first creates it, before any activity callback
        // uses it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifeCycleObserver)
        MMKV.initialize(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The stack keeps each activity only once; an activity already in it is not added
                // again.
                if (AppActivityManagers.stack.contains(activity).not()) AppActivityManagers.stack.add(
                    activity
                )
                // An ad activity is handed to the observer so it can refer to it later.
                if (activity is com.google.android.gms.ads.AdActivity) {
                    appLifeCycleObserver.adActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // The observer always holds the activity that most recently started.
                appLifeCycleObserver.startActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                // Status is stored by class, so two instances of the same activity class share a
                // single entry.
                AppActivityManagers.setActivityStatus(activity.javaClass, AppActivityManagers.ActivityStatus.Resume)
            }

            override fun onActivityPaused(activity: Activity) {
                AppActivityManagers.setActivityStatus(activity.javaClass, AppActivityManagers.ActivityStatus.Paused)
            }

            override fun onActivityStopped(activity: Activity) {
                // Ad activities are finished as soon as they stop, unless they are already
                // finishing.
                if (activity is com.google.android.gms.ads.AdActivity) {
                    if (activity.isFinishing.not()) activity.finish()
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }

    /**
     * Created once, on first access, by the lazy delegate.
     */
    val appLifeCycleObserver by lazy { AppLifeCycleObserver() }
}

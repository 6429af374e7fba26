// Stand-in for shadowsocks' Core (the VPN engine is a device-level service and not served): the
// app-wide handles the project reads, and an in-process engine that starts and stops the active
// profile, reporting its states and traffic rates to the bound connection.
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore

object Core {
    lateinit var app: Application
    lateinit var configureIntent: (Context) -> PendingIntent

    val deviceStorage: Context by lazy { app.createDeviceProtectedStorageContext() }
    val user: UserManager by lazy { app.getSystemService(UserManager::class.java)!! }
    val notification: NotificationManager by lazy { app.getSystemService(NotificationManager::class.java)!! }
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)

    // The engine runs in the app's process: each application gets its own.
    private val engines = java.util.WeakHashMap<Application, Engine>()
    internal val engine: Engine get() = engines.getOrPut(app) { Engine() }

    /**
     * Unlike shadowsocks, which starts and stops its VPN or proxy service through intents, these
     * only move the in-process engine through its states; no traffic is routed.
     */
    fun startService() = engine.start()
    fun stopService() = engine.stop()

    internal class Engine : IShadowsocksService {
        var callback: ShadowsocksConnection.Callback? = null
        var bandwidthTimeout = 0L
        override var state = BaseService.State.Stopped.ordinal
        private val handler = Handler(Looper.getMainLooper())
        private var profileId = 0L
        private var lastTx = 0L
        private var lastRx = 0L
        private var lastTime = 0L

        private fun report(state: BaseService.State, name: String? = null, msg: String? = null) {
            this.state = state.ordinal
            callback?.stateChanged(state, name, msg)
        }

        fun start() {
            report(BaseService.State.Connecting)
            val profile = PrivateDatabase.profileDao.getById(DataStore.profileId)
            if (profile == null) {
                report(BaseService.State.Stopped, null, "No profile selected")
                return
            }
            profileId = profile.id
            // Connected is reported right after Connecting; only the profile's id and name are
            // read, never its host, port or password.
            report(BaseService.State.Connected, profile.name)
            lastTx = android.net.TrafficStats.getTotalTxBytes()
            lastRx = android.net.TrafficStats.getTotalRxBytes()
            lastTime = android.os.SystemClock.elapsedRealtime()
            handler.removeCallbacks(traffic)
            if (bandwidthTimeout > 0) handler.postDelayed(traffic, bandwidthTimeout)
        }

        fun stop() {
            handler.removeCallbacks(traffic)
            report(BaseService.State.Stopping)
            report(BaseService.State.Stopped)
        }

        private val traffic: Runnable = object : Runnable {
            override fun run() {
                if (state != BaseService.State.Connected.ordinal) return
                // The rates come from the device-wide totals of android.net.TrafficStats, so they
                // count all of the device's traffic, not only the proxy's as in shadowsocks.
                val tx = android.net.TrafficStats.getTotalTxBytes().coerceAtLeast(0)
                val rx = android.net.TrafficStats.getTotalRxBytes().coerceAtLeast(0)
                val now = android.os.SystemClock.elapsedRealtime()
                val seconds = ((now - lastTime).coerceAtLeast(1)) / 1000.0
                val stats = TrafficStats(
                    ((tx - lastTx).coerceAtLeast(0) / seconds).toLong(),
                    ((rx - lastRx).coerceAtLeast(0) / seconds).toLong(), tx, rx)
                lastTx = tx; lastRx = rx; lastTime = now
                handler.postDelayed(this, bandwidthTimeout)
                callback?.trafficUpdated(profileId, stats)
            }
        }
    }
}

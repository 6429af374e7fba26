/*
 * Singleton Shadowsocks connection callback that tracks the VPN service state, forwards state and
 * traffic changes to optional listeners, and requests VPN permission through an activity result
 * contract. Servers come from a Base64 JSON remote config value, with a built-in fallback, and are
 * flattened into Server entries that carry their country. Listeners and flags are plain mutable
 * fields on this one object, shared by every caller.
 */
package com.pelmezo.cloudapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.DataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmezo.cloudapp.PrintManager.logEvent
import com.pelmezo.cloudapp.PrintManager.vAllow
import com.pelmezo.cloudapp.PrintManager.vAppear
import com.pelmezo.cloudapp.app.App
import com.pelmezo.cloudapp.bean.Server
import com.pelmezo.cloudapp.bean.Servers
import java.lang.reflect.Type
import kotlinx.coroutines.Job
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object ThunderCore : ShadowsocksConnection.Callback {
    override fun onServiceConnected(service: IShadowsocksService) {
        // The service reports state as an ordinal; an out-of-range value makes the index throw,
        // and the state falls back to Idle.
        vpnState = kotlin.runCatching { BaseService.State.values()[service.state] }
            .getOrElse { BaseService.State.Idle }
    }

    override fun onServiceDisconnected() {

    }
    override fun onBinderDied() {
        // Dropping and rebinding the connection restores the callbacks after the service dies.
        connection.disconnect(App.instance)
        connection.connect(App.instance, this)
    }
   

    class RequestVPNPermission : ActivityResultContract<Void?, Boolean>() {
        private var cachedIntent: Intent? = null
        /**
         * Runs only after getSynchronousResult has cached an intent and returned null. The cached
         * intent is handed out once and then cleared.
         */
        override fun createIntent(context: Context, input: Void?) = logEvent(vAppear).run {
            isRequestPermission = true
            isPrintHomeEvent = false
            cachedIntent!!.also { cachedIntent = null }
        }

        override fun getSynchronousResult(
            context: Context, input: Void?
        ): SynchronousResult<Boolean>? {
            // Outside vpn mode, or when VpnService.prepare returns null because permission is
            // already granted, the result is false at once and no screen opens.
            return if (DataStore.serviceMode == "vpn") {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    cachedIntent = intent
                    null
                } else SynchronousResult(false)
            } else SynchronousResult(false)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            (resultCode != Activity.RESULT_OK).apply {
                if (!this) logEvent(vAllow)
                isRequestPermission = false
            }
    }

    //网络链接状态监听
    var stateListener: ((state: BaseService.State) -> Unit)? = null

    //数据流量变化监听
    var trafficUpDateListener: ((stats: TrafficStats) -> Unit)? = null

    // 当前连接的状态
    var vpnState: BaseService.State = BaseService.State.Idle

    //国旗
    fun getIcon(name: String): Int {

        return App.instance.run {
            // Unmatched names map to "unknow", and getIdentifier returns 0 when no such mipmap
            // exists.
            resources.getIdentifier(when (name) {
                "United States" -> "unitedstates"
                "United Kingdom" -> "unitedkingdom"
                "Australia" -> "australia"
                "Japan" -> "japan"
                "Thunder" -> "fast"
                "Singapore" -> "singapore"
                "Germany" -> "germany"
                "Canada" -> "canada"
                "France" -> "france"
                else -> "unknow"
            }, "mipmap", packageName)
        }
    }

    fun getServersConfig(): String {
        return kotlin.runCatching {
            if (RemoteConfig.instance == null) {
                RemoteConfig.instance = RemoteConfig()
            }
            // Any failure here, such as bad Base64, falls through to the built-in encoded list; if
            // that also fails, the result is an empty string.
            String(
                android.util.Base64.decode(
                    RemoteConfig.instance!!.remoteConfig.getString("remote_servers"),
                    android.util.Base64.DEFAULT
                )
            )
        }.getOrElse {
            runCatching {
                String(
                    android.util.Base64.decode(
                        "WwogIHsKICAgICJjb3VudHJ5IjogIlVuaXRlZCBLaW5nZG9tIiwKICAgICJzZXJ2ZXJzIjpbCiAgICAgIHsKICAgICAgICAiaXAiOiAiNS4xODEuMjcuMTYwIiwKICAgICAgICAibmFtZSI6ICJMb25kb24iCiAgICAgIH0KICAgIF0KICB9LAogIHsKICAgICJjb3VudHJ5IjogIlVuaXRlZCBTdGF0ZXMiLAogICAgInNlcnZlcnMiOlsKICAgICAgewogICAgICAgICJpcCI6ICI1LjE4OC4wLjE1OSIsCiAgICAgICAgIm5hbWUiOiAiTmV3IFlvcmsiCiAgICAgIH0KICAgIF0KICB9LAogIHsKICAgICJjb3VudHJ5IjogIkF1c3RyYWxpYSIsCiAgICAic2VydmVycyI6WwogICAgICB7CiAgICAgICAgImlwIjogIjUuMTgzLjE3Ny4zMyIsCiAgICAgICAgIm5hbWUiOiAiU3lkbmV5IgogICAgICB9CiAgICBdCiAgfQpd",
                        android.util.Base64.DEFAULT
                    )
                )
            }.getOrNull() ?: ""
        }
    }

    //服务器列表
    fun getServers(): MutableList<Server> {
        val serversConfig = getServersConfig()
        if (serversConfig.isEmpty()) return mutableListOf()
        val listType: Type = object : TypeToken<List<Servers?>?>() {}.type
        val listServer = mutableListOf<Server>()
        // Each group's country is copied into its servers, so a group of two servers yields two
        // flat entries with the same countryName.
        Gson().fromJson<List<Servers>>(serversConfig, listType)?.forEach { servers ->
            servers.servers.forEach {
                it.countryName = servers.country
                listServer.add(it)
            }
        }
        return listServer
    }

    val Thunder = Server(name = "Connect", countryName = "Thunder")

    // The Thunder entry stands for the fastest server.
    val FastestServer get() = Thunder

    /**
     * Each read re-parses the config, and the JvmName keeps this getter from clashing with
     * getServers() on the JVM.
     */
    val servers @JvmName("readServers") get() = getServers()

    /**
     * Matches by ip only and returns the argument unchanged when no listed server has that ip.
     */
    fun getProxyServerById(server: Server) = servers.find { it.ip == server.ip } ?: server

    fun startService() = Core.startService()

    fun stopService() = Core.stopService()

    val connection = ShadowsocksConnection(true)
    fun getAvgTime(str: String): String? {
        try {
            if (str.contains("avg")) {
                // For "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms", the text after "=" splits on
                // "/" into four parts and index 1 gives "3.4"; output without that shape returns
                // null.
                return str.subSequence(str.indexOf("rtt"), str.length).run {
                    subSequence(indexOf("=") + 1, length)
                }.split("/")[1]
            }
        } catch (ignored: Exception) {

        }
        return null
    }

    var connectJob: Job? = null

    /**
     *封装的请求权限
     */
    var isRequestPermission = false
    fun changeState(status: BaseService.State) {
        stateChanged(status, "", null)
    }

    override fun stateChanged(
        state: BaseService.State,
        profileName: String?,
        msg: String?
    ) {
        Timber.e("app-states->${state.name} stateListener->${stateListener}")
        // The listener runs before vpnState is updated, so while it runs vpnState still holds the
        // previous state.
        stateListener?.invoke(state)
        vpnState = state
        if (msg != null) Timber.e("vpn $msg")
    }

    override fun trafficPersisted(txRate: Long) {
    }

    override fun trafficUpdated(txRate: Long, stats: TrafficStats) {
        // Traffic stats are dropped unless the last known state is Connected.
        if (vpnState == BaseService.State.Connected)
            trafficUpDateListener?.invoke(stats)
    }

    var logJob: Job? = null

    /**
     * Sends four 64-byte packets one second apart, with the whole run capped at two seconds.
     */
    fun spellPing(address: String): String =
        "ping -c 4  -i 1  -s 64  -w 2 $address"

    //连接主页是否埋点
    var isPrintHomeEvent = false

    fun pinResultEvent(tun: String) {
        // The tun text is cut to its first 100 characters, so a 150-character string logs only
        // 100.
        logEvent("pin_result", mutableMapOf(Pair("tun", tun.run {
            if (length > 100)
                substring(0, 100)
            else
                this
        })))
    }

}

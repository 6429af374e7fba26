// Stand-in for shadowsocks' service connection (the VPN engine is not served): it binds to the
// in-process engine of Core, which reports states and traffic to the connected callback.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(private val listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun trafficPersisted(profileId: Long)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    var bandwidthTimeout = 0L
        set(value) {
            field = value
            Core.engine.bandwidthTimeout = value
        }

    /**
     * Calls onServiceConnected before returning and ignores listenForDeath, unlike shadowsocks,
     * which binds to the service and reports the connection later.
     */
    fun connect(context: Context, callback: Callback) {
        Core.engine.callback = callback
        Core.engine.bandwidthTimeout = bandwidthTimeout
        callback.onServiceConnected(Core.engine)
    }

    fun disconnect(context: Context) {
        Core.engine.callback?.onServiceDisconnected()
        Core.engine.callback = null
    }
}

/*
 * Remembers the one server the VPN is waiting to switch to. startVpn records the current default
 * server only while the VPN is connected. clickServersManager clears that record and the server's
 * connected mark once the switch is passed on.
 */
package com.pelmezo.cloudapp.activity

import android.content.Context
import com.github.shadowsocks.bg.BaseService
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.bean.Server
import com.pelmezo.cloudapp.store.VpnStore

/**
 * The server the VPN is switching to, set when a server is chosen while connected.
 */
object ServersTestManager {
    var connectedServer: Server? = null

    /**
     * The switch is handed to the main screen: the chosen server is no longer pending here.
     */
    fun clickServersManager(server: Server) {
        // Clearing the flag before the field means the dropped server no longer reads as connected
        // once nothing refers to it here.
        server.isConnected = false
        connectedServer = null
    }
}

/**
 * Posted sticky when a server is chosen; the main screen connects again if it is reconnecting.
 */
class ConnectEvent

/**
 * A choice made while connected is remembered as the server to switch to.
 */
fun startVpn(context: Context) {
    // In any other state connectedServer is left exactly as it was, whether null or set.
    if (ThunderCore.vpnState == BaseService.State.Connected) {
        ServersTestManager.connectedServer = VpnStore.defaultServer
    }
}

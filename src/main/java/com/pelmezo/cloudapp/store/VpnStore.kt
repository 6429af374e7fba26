/*
 * Keeps the default server as Gson JSON in the "vpn_store" MMKV instance; initialization may reset
 * it before any read or write.
 */
package com.pelmezo.cloudapp.store

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.bean.Server

object VpnStore {
    @JvmField
    val mmkv: MMKV = MMKV.mmkvWithID("vpn_store", 0)

    init {
        // An absent key decodes as "1.0.9", so a fresh install skips the reset; only a different
        // stored marker rewrites the server.
        if (mmkv.decodeString("versionName", "1.0.9") != "1.0.9") {
            //每次更新应用之后，更新本地保存的默认服务器
            mmkv.encode("default_server", Gson().toJson(ThunderCore.Thunder))
        }
        mmkv.encode("versionName", "1.0.9")
    }

    var defaultServer: Server
        /**
         * Renamed because the JVM getter name would clash with getDefaultServer().
         */
        @JvmName("readDefaultServer") get() = getDefaultServer()
        set(value) {
            mmkv.encode("default_server", Gson().toJson(value))
        }

    fun getDefaultServer(): Server {
        return Gson().fromJson(
            mmkv.decodeString("default_server", Gson().toJson(ThunderCore.Thunder)), Server::class.java
        )
    }
}

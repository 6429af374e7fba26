// Stand-in for shadowsocks' settings store (the VPN engine is not served), kept in
// SharedPreferences.
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences
import com.github.shadowsocks.Core

object DataStore {
    class PublicStore(private val prefs: SharedPreferences) {
        fun getLong(key: String, default: Long) = prefs.getLong(key, default)
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    }

    private val prefs get() = Core.app.getSharedPreferences("shadowsocks", Context.MODE_PRIVATE)
    val publicStore get() = PublicStore(prefs)

    var profileId: Long
        get() = prefs.getLong("profileId", 0L)
        set(value) = prefs.edit().putLong("profileId", value).apply()
    val serviceMode: String get() = prefs.getString("serviceMode", "vpn")!!
    /**
     * Reads the setting alone; shadowsocks also requires that the device support direct boot.
     */
    val directBootAware: Boolean get() = prefs.getBoolean("directBootAware", false)
}

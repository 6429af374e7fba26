// Stand-in for MMKV (only Android native builds exist): a key-value store per id, kept in the
// app's SharedPreferences so values survive a new process.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val id: String) {
    private val prefs: SharedPreferences
        get() = context!!.getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE)

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        // The mode is ignored here, so single- and multi-process ids open the same
        // SharedPreferences file, unlike MMKV, which honours the mode.
        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(id: String, mode: Int = 1): MMKV {
            if (context == null) throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(id)
        }
    }

    fun encode(key: String, value: String?) = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long) = prefs.edit().putLong(key, value).commit()

    fun decodeString(key: String, default: String?): String? = prefs.getString(key, default)
    fun decodeBool(key: String, default: Boolean) = prefs.getBoolean(key, default)
    fun decodeInt(key: String, default: Int) = prefs.getInt(key, default)
    fun decodeLong(key: String, default: Long) = prefs.getLong(key, default)

    fun clear() {
        prefs.edit().clear().commit()
    }
}

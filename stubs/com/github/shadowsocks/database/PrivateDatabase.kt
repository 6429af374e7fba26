// Stand-in for shadowsocks' profile database (the VPN engine is not served): profiles kept as JSON
// in SharedPreferences, with ids and orders handed out as the real table does.
package com.github.shadowsocks.database

import android.content.Context
import com.github.shadowsocks.Core
import com.google.gson.Gson

object PrivateDatabase {
    object profileDao {
        private val prefs get() = Core.app.getSharedPreferences("profiles", Context.MODE_PRIVATE)
        private fun all() = prefs.all.values.map { Gson().fromJson(it as String, Profile::class.java) }

        fun getById(id: Long): Profile? = prefs.getString(id.toString(), null)?.let { Gson().fromJson(it, Profile::class.java) }

        fun nextOrder(): Long? = all().maxOfOrNull { it.userOrder }?.plus(1)

        fun create(profile: Profile): Long {
            // Overwrites any id already set, while a Room insert with autoGenerate keeps a nonzero
            // id.
            profile.id = (all().maxOfOrNull { it.id } ?: 0L) + 1
            prefs.edit().putString(profile.id.toString(), Gson().toJson(profile)).commit()
            return profile.id
        }
    }
}

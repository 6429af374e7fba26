/*
 * Runs the activity's fast-server watch and log alongside one pingServer call per server, all
 * concurrently, then returns the given list unchanged.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.bean.Server
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FastServerSelector(private val servers: List<Server>, private val activity: MainActivity) {
    suspend fun select(): List<Server> = coroutineScope{
        launch {
            activity.watchFastServer()
        }

        launch {
            activity.logFastServer()
        }

        // 并发获取所有服务器的ping值
        servers.forEach { server ->
            launch {
                pingServer(server)
            }
        }

        // Returned only after coroutineScope has waited for every launched child to finish.
        servers
    }
}

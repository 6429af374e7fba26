/*
 * Launches an IO coroutine that fills fastServer.element with the result of
 * activity.getFastServer. The candidates are the saved default server alone when its countryName
 * is not "Thunder", and every server in ThunderCore.servers otherwise.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.bean.Server
import com.pelmezo.cloudapp.store.VpnStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.fetchFastServer(
    fastServer: Ref.ObjectRef<Server?>,
    activity: MainActivity
) = launch(Dispatchers.IO) {
    if (VpnStore.getDefaultServer().countryName != "Thunder") {
        // 上次默认选择的服务器不是最快服务器，搜索最快服务器
        val server = VpnStore.getDefaultServer()
        // Wrapping the default in a single-item list lets both branches make the same
        // getFastServer call.
        val tempInfo = arrayListOf<Server>(server)
        fastServer.element =
            activity.getFastServer(tempInfo)
    } else {
        // 上次默认选是最快服务器，搜索最快服务器
        val tempInfo = ThunderCore.servers
        fastServer.element =
            activity.getFastServer(tempInfo)
    }
}

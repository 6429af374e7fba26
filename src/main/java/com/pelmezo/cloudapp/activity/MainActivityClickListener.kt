/*
 * Toggles the VPN on each tap and ignores taps while activity.isClickable is false. When
 * Connected, it moves the state to Stopping, logs the disconnect event and runs disConnect(); in
 * any other state it launches the VPN permission request.
 */
package com.pelmezo.cloudapp.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.bg.BaseService
import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import kotlinx.coroutines.launch

class MainActivityClickListener(
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.isClickable) {
            // 根据当前状态，是否连接在服务器，处理状态进行转换
            if (ThunderCore.vpnState == BaseService.State.Connected) {
                ThunderCore.changeState(BaseService.State.Stopping)

                PrintManager.logEvent(PrintManager.unlinks_click, null)

                // Running in lifecycleScope ties the disconnect coroutine to the activity's
                // lifecycle, so it is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch { activity.disConnect() }
            } else {
                // 没连接到任何服务器 去连接
                activity.requestVpnPermission.launch(null)
            }
        }
    }
}

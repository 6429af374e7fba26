/*
 * Lists the VPN servers with the Thunder entry first, marks the one in use when connected, and on
 * a tap stores the choice as VpnStore.defaultServer, starts the VPN, posts a sticky ConnectEvent
 * and returns the choice to the caller before closing. Leaving by back may first show a cached
 * back-position interstitial, and the page closes only once that ad is dismissed or fails to show.
 */
package com.pelmezo.cloudapp.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.shadowsocks.bg.BaseService
import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.ThunderInterAd
import com.pelmezo.cloudapp.adCore.back
import com.pelmezo.cloudapp.adapter.ServersAdapter
import com.pelmezo.cloudapp.app.AppActivityManagers
import com.pelmezo.cloudapp.base.BaseActivity
import com.pelmezo.cloudapp.databinding.ActivityServersBinding
import com.pelmezo.cloudapp.store.VpnStore

import org.greenrobot.eventbus.EventBus

class ServersActivity : BaseActivity<ActivityServersBinding>() {

    /**
     * Inserts ThunderCore.Thunder at index 0 of the list that ThunderCore.servers returns, and
     * also hands back that same list, which the adapter then shows.
     */
    val serverLists by lazy {
        ThunderCore.servers.also {
            it.add(0, ThunderCore.Thunder)
        }
    }

    private val adapter by lazy {
        ServersAdapter(serverLists)
    }


    override fun getViews(): ActivityServersBinding {
        return ActivityServersBinding.inflate(layoutInflater)
    }

    override fun onCreate() {
        setStatusBar(true, binding.toolBar)
        binding.back.setOnClickListener {
            onBackPressed()
        }
        // A row can be current only while connected: it is flagged when its ip equals the stored
        // default's ip, and otherwise every row is cleared.
        if (ThunderCore.vpnState == BaseService.State.Connected) {
            serverLists.forEach {
                it.isConnected = it.ip == VpnStore.defaultServer.ip
            }
        } else {
            serverLists.forEach {
                it.isConnected = false
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is ServersAdapter) {
                val server = adapter.getItem(position)
                if (server != null) {
                    // The Thunder entry stands for ThunderCore.FastestServer instead of being stored
                    // as the default itself.
                    if (server.isFastestServer) {
                        VpnStore.defaultServer = ThunderCore.FastestServer
                    } else {
                        VpnStore.defaultServer = server
                    }
                    startVpn(baseContext)
                    PrintManager.logEvent(PrintManager.frontPage_selectionSkip, null)
                    if (ServersTestManager.connectedServer != null) {
                        ServersTestManager.clickServersManager(ServersTestManager.connectedServer!!)
                    }
                    EventBus.getDefault().postSticky(ConnectEvent())
                    // Handed back to ActivityLauncher: the stored choice, so the Thunder row stays the fastest.
                    setResult(RESULT_OK, Intent().putExtra("servers", VpnStore.defaultServer))
                    finish()
                }
            }
        }
        // Here back is the top-level AdQuest for the back position, not the local lambda declared
        // in onBackPressed.
        RequestHelper.send(back, this)
    }

    override fun onBackPressed() {
        PrintManager.logEvent(PrintManager.frontPage_back, null)
        val back = {
            finish()
        }
        val ad = AdReader.getAd(AdPosition.back)
        // getAd returns null when the cache is empty, a limit is reached or no unexpired back ad
        // exists, and it removes any ad it returns, so each ad shows once; without a live activity
        // the page just finishes.
        if (ad is ThunderInterAd && AppActivityManagers.isAlive(ServersActivity::class.java)) {
            ad.show(this)
            ad.onAdClose = {
                back()
            }
        } else {
            back()
        }
    }
}

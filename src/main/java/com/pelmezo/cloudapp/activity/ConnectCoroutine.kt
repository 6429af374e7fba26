/*
 * Runs the connect flow. It fires a result ad request, waits for connectResult to report a server,
 * and then either shows a retry toast and resets to Idle, or starts the tunnel service and logs
 * the link. On success it opens the result page, either after the connect interstitial closes or
 * at once when no interstitial is loaded. Any throwable raised inside stops the service and
 * returns the state to Idle.
 */
package com.pelmezo.cloudapp.activity

import android.widget.Toast
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.ThunderInterAd
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.bean.Server
import kotlinx.coroutines.coroutineScope

/**
 * server stays null unless connectResult hands back a server, and null means the connect
 * attempt failed: then neither the connect ad nor the result page follows.
 */
suspend fun MainActivity.connectCoroutine() {
    var server: Server? = null
    //request ad
    RequestHelper.send(result, this)
    // runCatching catches every Throwable, including cancellation of this coroutine, so a failure
    // at any step below ends in onFailure.
    runCatching {
        //connection vpn & ad
        coroutineScope {
            // coroutineScope returns only after every child started inside it completes, so server
            // is read only once connectResult's work has finished.
            connectResult {
                server = it
            }
        }

        isReconnect = false
        if (server == null) {
            Toast.makeText(this, "Please tap the button again.", Toast.LENGTH_SHORT).show()
            ThunderCore.changeState(BaseService.State.Idle)
            // This leaves only the runCatching block, so onFailure does not run and no ad or
            // result page follows.
            return@runCatching
        } else {
            ThunderCore.startService()
            // The compiler cannot smart-cast server here because the lambda above captures and
            // assigns it, hence the !!.
            PrintManager.logEvent(
                PrintManager.links_true, mutableMapOf(
                    Pair("type", server!!.ip)
                )
            )
        }
        //show ad
        val ad = AdReader.getAd(AdPosition.connect)
        if (ad is ThunderInterAd) {
            ad.show(this@connectCoroutine)
            ad.onAdClose = { startToResultActivity(server) }

        } else {
            startToResultActivity(server)
        }

    }.onFailure {
        // This undoes a service start that may already have happened before the failure.
        Core.stopService()
        ThunderCore.changeState(BaseService.State.Idle)
    }
}

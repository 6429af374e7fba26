/*
 * Measures a server's round-trip time by running the ping command that ThunderCore.spellPing
 * builds. The parsed average goes into delayTime, or null on timeout or any error. Each outcome is
 * reported through pinResultEvent, and success is also logged as pin_true.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.bean.Server
import timber.log.Timber

suspend fun pingServer(server: Server) {
    PrintManager.logEvent("pin",mutableMapOf(Pair("tun", server.ip)))
    val s = server.ip.trim()
    // Any throwable below gives null through getOrElse. For example, output with only one line
    // makes split(...)[1] throw IndexOutOfBoundsException.
    server.delayTime = runCatching {

        val cmd = ThunderCore.spellPing(s)
        Timber.e("ping cmd-->${cmd}")

        val process = Runtime.getRuntime().exec(cmd)
        // The process is destroyed, and its pipes closed, however the reading ends.
        try {
            process.waitFor()
            process.inputStream.bufferedReader().use { res ->
                val text = res.readText()
                // Index 1 is the second line of the ping output.
                ThunderCore.pinResultEvent("$s:" + text.split("\n")[1])
                ThunderCore.getAvgTime(text)?.toDouble() ?: run {
                    ThunderCore.pinResultEvent("$s:timeout")
                    null
                }
            }
        } finally {
            process.destroy()
        }

    }.getOrElse {
        // A throwable with no message is logged as "no error msg".
        ThunderCore.pinResultEvent("$s:${it.message ?: "no error msg"}")
        null
    }


    // pin_true is sent only when an average was parsed.
    if (server.delayTime != null) {
        PrintManager.logEvent("pin_true",mutableMapOf(Pair("tun", server.ip)))
    }
    Timber.e("ping  server ${server.name} ip ${server.ip} delayTime ${server.delayTime}")
}

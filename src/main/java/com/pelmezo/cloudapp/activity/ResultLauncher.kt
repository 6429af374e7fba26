/*
 * Waits 200 ms, then opens the result screen as connected (Type 1). It does so only if the
 * activity is still resumed and a server was given.
 */
package com.pelmezo.cloudapp.activity

import android.content.Intent

import androidx.lifecycle.Lifecycle

import com.pelmezo.cloudapp.bean.Server

import kotlinx.coroutines.delay

class ResultLauncher(private val activity: MainActivity, private val server: Server?) {
    suspend fun run() {
        delay(200)
        // Skips launching if the activity left the resumed state during the delay.
        if (activity.lifecycle.currentState != Lifecycle.State.RESUMED) return
        server?.let {
            val intent = Intent(activity, ResultActivity::class.java)
            intent.putExtra("Type", 1)
            activity.startActivity(intent)
        }
    }
}

/*
 * Activity result contract that opens ServersActivity with no input and hands back the Server that
 * screen returns.
 */
package com.pelmezo.cloudapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelmezo.cloudapp.activity.ServersActivity
import com.pelmezo.cloudapp.bean.Server

class ActivityLauncher : ActivityResultContract<Void?, Server?>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(context, ServersActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Server? {
        // A non-OK result or a missing intent yields null, which callers must treat as no
        // selection.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.getParcelableExtra("servers")
    }
}

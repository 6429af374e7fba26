package com.pelmezo.cloudapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part under Robolectric: it opens each activity the app starts, as Android would, and
 * lets the clock run.
 */
object Host {
    /** Points the remote config (and so the server list) at remote-config.json on this machine. */
    fun useLocalServers() {
        if (System.getProperty(FirebaseRemoteConfig.SETTING) == null)
            System.setProperty(FirebaseRemoteConfig.SETTING, "remote-config.json")
    }

    val activities = mutableListOf<Activity>()

    fun <T : Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { activities.add(it) }

    /** Advances the clock in small steps, opening every activity started meanwhile. */
    fun run(millis: Long, step: Long = 50) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(2)
            openStarted()
            left -= step
        }
    }

    fun openStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activities.add(Robolectric.buildActivity(type, intent).setup().get())
        }
    }

    /** The activity in front: the last one opened that is not finishing. */
    fun front(): Activity {
        openStarted()
        return activities.last { !it.isFinishing && !it.isDestroyed }
    }

    /** The texts of the visible views, in layout order. */
    fun texts(view: View = front().window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Keeps the ActivityControllers the tests open in a list ordered like a back stack. It also maps
 * each opened activity to the activity that started it and the intent used. run advances the main
 * looper in steps. After each step it builds any activity the app started and closes any that
 * finished. until repeats run with short real sleeps. front and texts read the top of the stack.
 * closeAll must run between tests so no controller reaches the next application.
 */
package com.pelmezo.cloudapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part under Robolectric, as Android would do it: it opens each activity the app
 * starts over the one in front, answers the VPN permission dialog as a user who allows it, hands
 * a closed activity's result back and resumes the one below, and lets the clock run.
 */
object Host {
    /**
     * Kept in opening order; front and openStarted treat the last live entry as the top of the
     * stack.
     */
    val controllers = mutableListOf<ActivityController<out Activity>>()
    val activities get() = controllers.map { it.get() }
    /**
     * Maps each opened activity to the activity below it and the intent, so closeFinished can give
     * that one the result and resume it.
     */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /**
     * setup runs create, start, postCreate, resume and visible, so the returned activity is
     * already in front.
     */
    fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).also { controllers.add(it) }.setup().get()

    /** Every activity still open is closed, as when the process ends. */
    fun closeAll() {
        // Activities that closeFinished has already destroyed are skipped.
        controllers.forEach { if (!it.get().isDestroyed) it.close() }
        controllers.clear()
        callers.clear()
    }

    /** The app goes to the background: every started activity is paused and stopped. */
    fun background() {
        // Only STARTED or RESUMED activities are touched, and a resumed one is paused before it is
        // stopped.
        controllers.filter { state(it.get()).isAtLeast(Lifecycle.State.STARTED) }.forEach {
            if (state(it.get()) == Lifecycle.State.RESUMED) it.pause()
            it.stop()
        }
        // A second of clock then lets whatever the app posts on going to the background run.
        run(1000)
    }

    private fun state(activity: Activity) = (activity as LifecycleOwner).lifecycle.currentState

    /** Advances the clock in small steps, opening and closing activities as they ask. */
    fun run(millis: Long, step: Long = 50) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            openStarted()
            closeFinished()
            left -= step
        }
    }

    /** Runs the clock (and real time, for the VPN's ping) until the condition holds. */
    fun until(seconds: Int = 20, condition: () -> Boolean) {
        // The deadline is in real time, not looper time, because each pass also sleeps 10 ms so
        // the ping can make progress.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            // On timeout the message names the front activity and lists its visible texts.
            check(System.currentTimeMillis() < end) { "timed out on " + front().javaClass.simpleName + ": " + texts() }
            run(50)
            Thread.sleep(10)
        }
    }

    private fun openStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Drains every pending intent in order and returns once none are left.
            val intent = app.nextStartedActivity ?: return
            // The caller is taken to be the topmost activity that is neither finishing nor
            // destroyed.
            val caller = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }
            // An intent for another package builds no activity: the caller gets RESULT_OK at once,
            // and the !! throws if no caller is alive.
            if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
                // a system screen (the VPN permission dialog): the user allows
                shadowOf(caller!!.get()).receiveResult(intent, Activity.RESULT_OK, null)
                continue
            }
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // The caller is paused before the new activity is set up and stopped after it, so the
            // new one resumes while the caller is still started.
            if (caller != null && state(caller.get()) == Lifecycle.State.RESUMED) caller.pause()
            val opened = Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup()
            if (caller != null) {
                if (state(caller.get()) == Lifecycle.State.STARTED) caller.stop()
                callers[opened.get()] = caller.get() to intent
            }
        }
    }

    private fun closeFinished() {
        for (closing in controllers.filter { it.get().isFinishing && !it.get().isDestroyed }) {
            val activity = closing.get()
            closing.close()
            // An activity opened without a caller, such as the first launch, is only closed.
            val (caller, intent) = callers.remove(activity) ?: continue
            // If the caller is itself finishing, nothing below is resumed.
            val below = controllers.firstOrNull { it.get() === caller && !caller.isFinishing } ?: continue
            // A stopped caller is restarted first, so it gets the result while started and is then
            // resumed.
            if (state(caller) == Lifecycle.State.CREATED) below.restart()
            // Any failure of receiveResult is swallowed, so the caller is still resumed.
            runCatching { shadowOf(caller).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
            if (state(caller) == Lifecycle.State.STARTED) below.resume()
        }
    }

    /** The activity in front: the last one opened that is not finishing. */
    fun front(): Activity {
        openStarted()
        // Throws NoSuchElementException if every activity is finishing or destroyed.
        return activities.last { !it.isFinishing && !it.isDestroyed }
    }

    /** The texts of the visible views, in layout order. */
    fun texts(view: View = front().window.decorView): List<String> = when {
        // An invisible subtree gives nothing, a TextView gives its non-empty text, and a group
        // gives its children's texts in child order.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

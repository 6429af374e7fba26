/*
 * Shared app-wide state: a stack of live activity instances, a resume/pause status per activity
 * class, and a foreground/background flag. Activity callbacks and a lifecycle observer write this
 * state, and lookups by class read it.
 */
package com.pelmezo.cloudapp.app

import android.app.Activity
import java.util.HashMap
import java.util.Stack

object AppActivityManagers {
    @JvmField
    val stack = Stack<Activity>()
    @JvmField
    val map = HashMap<Class<out Activity>, ActivityStatus>()

    @JvmField
    var appStatus: AppStatus = AppStatus.InFront

    @JvmStatic
    fun isAlive(activity: Class<out Activity>) = stack.any {
        it::class.java == activity && map[activity] == ActivityStatus.Resume
    }

    @JvmStatic
    fun isInStack(clz: Class<out Activity>) = stack.any { it::class.java == clz }

    @JvmStatic
    fun setActivityStatus(activity: Class<out Activity>, status: ActivityStatus) {
        map[activity] = status
    }

    sealed class AppStatus {
        object InFront : AppStatus()
        object InBack : AppStatus()
    }

    sealed class ActivityStatus {
        object Resume : ActivityStatus()
        object Paused : ActivityStatus()
    }
}

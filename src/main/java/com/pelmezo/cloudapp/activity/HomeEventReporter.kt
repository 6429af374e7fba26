/*
 * Waits 200 ms, then logs the front-page event only if the given scope is still active and the
 * print flag is already set. The flag is then set either way.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HomeEventReporter {
    suspend fun report(scope: CoroutineScope) {
        delay(200)
        // A missing job counts as active
        if (scope.coroutineContext[Job]?.isActive != false) {
            if (ThunderCore.isPrintHomeEvent) {
                PrintManager.logEvent(PrintManager.frontPage, null)
            }
        }
        // Starting from false, the first call skips logging and sets the flag, so only later calls
        // log.
        if (!ThunderCore.isPrintHomeEvent) {
            ThunderCore.isPrintHomeEvent = true
        }
    }
}

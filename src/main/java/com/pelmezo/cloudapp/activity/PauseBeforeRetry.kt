/*
 * Suspends for 2500 ms, and cancelling the calling coroutine ends the wait early.
 */
package com.pelmezo.cloudapp.activity

import kotlinx.coroutines.delay

suspend fun pauseBeforeRetry() = delay(2500L)

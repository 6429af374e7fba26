/*
 * Wraps a continuation as a no-argument function, so invoking it resumes the suspended caller with
 * Unit.
 */
package com.pelmezo.cloudapp.activity

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConnectAdResume(private val coroutine: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() = coroutine.resume(Unit)
}

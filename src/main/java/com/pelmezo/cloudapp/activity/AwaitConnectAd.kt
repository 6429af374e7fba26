/*
 * Suspends the caller until the ConnectAdResume callback handed to RequestHelper.send is invoked
 * for the connect ad request.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.connect
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun MainActivity.getConnectAd() = suspendCancellableCoroutine<Unit> { coroutine ->
    RequestHelper.send(connect, this, false, ConnectAdResume(coroutine))
}

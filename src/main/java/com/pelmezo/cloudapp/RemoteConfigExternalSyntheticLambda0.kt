/*
 * One callback class serving four Firebase and transport interfaces, where each override casts the
 * wrapped target to the single type it needs. An instance may therefore be passed only where its
 * wrapped object fits that cast; one built from a CountDownLatch, for example, fits only the
 * Continuation.
 */
package com.pelmezo.cloudapp

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import timber.log.Timber

/**
 * Shared callback; the object it was built with decides which interface is used.
 */
class RemoteConfigExternalSyntheticLambda0 private constructor(private val target: Any) :
    OnCompleteListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Cursor, Any?>,
    Continuation<Any?, Any?> {

    constructor(store: ClientHealthMetricsStore) : this(store as Any)

    constructor(config: RemoteConfig) : this(config as Any)

    constructor(latch: CountDownLatch) : this(latch as Any)

    // Every expired event is recorded as dropped
    override fun apply(cursor: Cursor): Any? {
        val store = target as SQLiteEventStore
        // Each row gives a count in column 0 and a log source in column 1.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    // Logs every remote config value once fetching has finished
    override fun onComplete(task: Task<Any?>) {
        val config = target as RemoteConfig
        // A failed fetch logs nothing.
        if (task.isSuccessful) {
            config.remoteConfig.all.forEach { (key, value) ->
                Timber.e("RemoteConfig----$key -->  ${value.asString()}")
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }
}

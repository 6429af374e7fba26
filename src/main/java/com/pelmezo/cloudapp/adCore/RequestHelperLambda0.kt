/*
 * One class stands in for several callback interfaces and chooses its behaviour by classId, which
 * each secondary constructor fixes together with the three untyped arguments. The ids are 0 for a
 * native-ad load listener, 1 for a critical section that persists an event, 2 to 5 for
 * SQLiteEventStore database functions, and 6 for a remote-config activation continuation. apply
 * switches on classId for ids 2, 3 and 4 and treats any other id as the persist function. execute,
 * then and onNativeAdLoaded cast their arguments without checking classId, so each method must be
 * called only on an instance built by its matching constructor, or a cast throws
 * ClassCastException.
 */
package com.pelmezo.cloudapp.adCore

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.`SQLiteEventStore$$ExternalSyntheticLambda0`
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.pelmezo.cloudapp.activity.MainActivityCallback
import java.util.Collections
import java.util.Objects
import kotlin.math.ceil

/**
 * classId and arg0 to arg2 are fixed at construction and never change. The primary constructor is
 * private, so instances come only from the typed constructors below.
 */
class RequestHelperLambda0 private constructor(
    private val classId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
) : SQLiteEventStore.Function<Any?, Any?>, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, NativeAd.OnNativeAdLoadedListener {

    /**
     * input is cast to SQLiteDatabase for id 2 and for the default case, and to Cursor for ids 3
     * and 4.
     */
    override fun apply(input: Any?): Any? {
        return when (classId) {
            // Runs statement, then reads rows from countQuery (count in column 0, transport
            // name in column 1). Each row is recorded as a MAX_RETRIES_REACHED drop, and only then
            // are events with 16 or more attempts deleted.
            2 -> {
                val store = arg0 as SQLiteEventStore
                val statement = arg1 as String
                val countQuery = arg2 as String
                val db = input as SQLiteDatabase
                db.compileStatement(statement).execute()
                val cursor = db.rawQuery(countQuery, null)
                try {
                    while (cursor.moveToNext()) {
                        store.recordLogEventDropped(
                            cursor.getInt(0).toLong(),
                            LogEventDropped.Reason.MAX_RETRIES_REACHED,
                            cursor.getString(1)
                        )
                    }
                } finally {
                    cursor.close()
                }

                // An event with num_attempts 15 is kept and one with 16 is deleted.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                    .execute()
                null
            }

            // Each cursor row becomes one persisted event appended to the caller's events list.
            // The case returns null, so results arrive only through that list. Columns read: 0 id,
            // 1 transport name, 2 event millis, 3 uptime millis, 4 encoding, 5 inline payload, 6
            // code, 7 inline flag.
            3 -> {
                val store = arg0 as SQLiteEventStore
                val events = arg1 as MutableList<Any?>
                val transportContext = arg2 as TransportContext
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventInternal.builder()
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    val encodingName = cursor.getString(4)
                    // A null encoding column falls back to SQLiteEventStore.PROTOBUF_ENCODING.
                    val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING
                    else Encoding(encodingName)
                    if (inline) {
                        val blob = cursor.getBlob(5)
                        builder.setEncodedPayload(EncodedPayload(encoding, blob))
                    } else {
                        // Payloads kept outside the events row live as chunks in event_payloads;
                        // ordering by sequence_num puts them back in write order.
                        val chunkCursor = store.db.query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        val bytes = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (chunkCursor.moveToNext()) {
                                val chunk = chunkCursor.getBlob(0)
                                chunks.add(chunk)
                                totalSize += chunk.size
                            }
                            // Example: chunks of 3, 3 and 2 bytes give totalSize 8 and are copied
                            // at offsets 0, 3 and 6.
                            val payload = ByteArray(totalSize)
                            var offset = 0
                            for (i in chunks.indices) {
                                val chunk = chunks[i]
                                System.arraycopy(chunk, 0, payload, offset, chunk.size)
                                offset += chunk.size
                            }
                            payload
                        } finally {
                            chunkCursor.close()
                        }
                        builder.setEncodedPayload(EncodedPayload(encoding, bytes))
                    }
                    // A null code column leaves the builder's code unset rather than setting 0.
                    if (!cursor.isNull(6)) {
                        (builder as AutoValue_EventInternal.Builder).code = cursor.getInt(6)
                    }

                    events.add(AutoValue_PersistedEvent(eventId, transportContext, builder.build()))
                }
                null
            }

            4 -> {
                val store = arg0 as SQLiteEventStore
                val dropsBySource = arg1 as MutableMap<String, MutableList<LogEventDropped>>
                val builder = arg2 as ClientMetrics.Builder
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Reason codes 0 to 6 map to named reasons; any other code is logged and
                    // counted as REASON_UNKNOWN instead of failing.
                    val reason = when (reasonCode) {
                        0 -> LogEventDropped.Reason.REASON_UNKNOWN
                        1 -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                        2 -> LogEventDropped.Reason.CACHE_FULL
                        3 -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        4 -> LogEventDropped.Reason.MAX_RETRIES_REACHED
                        5 -> LogEventDropped.Reason.INVALID_PAYLOD
                        6 -> LogEventDropped.Reason.SERVER_ERROR
                        else -> {
                            Logging.d(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                            LogEventDropped.Reason.REASON_UNKNOWN
                        }
                    }
                    val droppedCount = cursor.getLong(2)
                    // Rows are grouped by log source in the caller's map, and the entries within
                    // one source keep cursor order.
                    if (!dropsBySource.containsKey(logSource)) {
                        dropsBySource.put(logSource, ArrayList())
                    }

                    dropsBySource[logSource]!!
                        .add(LogEventDropped(droppedCount, reason))
                }
                // Each source's drop list is wrapped as unmodifiable before it is added to the
                // builder.
                for (entry in dropsBySource.entries) {
                    val sourceMetrics = LogSourceMetrics(entry.key, Collections.unmodifiableList(entry.value))
                    builder.log_source_metrics_.add(sourceMetrics)
                }
                val now = store.wallClock.getTime()
                // The time window comes from a nested transaction given the current wall-clock
                // time.
                builder.window_ = store.inTransaction(
                    `SQLiteEventStore$$ExternalSyntheticLambda0`(now, 0)
                ) as TimeWindow
                // Storage used is page_count times page_size; for example, 10 pages of 4096 bytes
                // give 40960 bytes. The limit reported beside it comes from
                // EventStoreConfig.DEFAULT, not from store.config.
                builder.global_metrics_ = GlobalMetrics(
                    StorageMetrics(
                        store.db.compileStatement("PRAGMA page_count")
                            .simpleQueryForLong() * store.db.compileStatement(
                            "PRAGMA page_size"
                        ).simpleQueryForLong(),
                        EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                    )
                )
                builder.app_namespace_ = store.packageName.get()
                // Unlike ids 2 and 3, this case returns a value: the ClientMetrics assembled from
                // the builder fields set above.
                ClientMetrics(
                    builder.window_, Collections.unmodifiableList(
                        builder.log_source_metrics_
                    ), builder.global_metrics_, builder.app_namespace_
                )
            }

            else -> {
                // Writes one event and returns its new events row id, or -1 when storage is full.
                val store = arg0 as SQLiteEventStore
                val event = arg1 as EventInternal
                val transportContext = arg2 as TransportContext
                val db = input as SQLiteDatabase
                val pageCount = store.db
                .compileStatement("PRAGMA page_count")
                .simpleQueryForLong()

                val pageSize = store.db
                    .compileStatement("PRAGMA page_size")
                    .simpleQueryForLong()

                // The size check covers the whole database, measured as pages times page size. At
                // or over store.config.maxStorageSizeInBytes, the event is not written and one
                // CACHE_FULL drop is recorded against its transport name.
                if ((pageCount * pageSize) >= store.config.maxStorageSizeInBytes) {
                    store.recordLogEventDropped(
                        1L,
                        LogEventDropped.Reason.CACHE_FULL,
                        event.getTransportName()
                    )
                    -1L
                } else {
                    val transportContextId = store.getTransportContextId(
                        db,
                        transportContext
                    )
                    // An existing context row is reused. Otherwise a new row is inserted with
                    // next_request_ms 0, and the id that insert returns is used. Extras are stored
                    // Base64-encoded, and the column is left out when there are none.
                    val contextId = if (transportContextId != null) {
                        transportContextId.toLong()
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", transportContext.getBackendName())
                        contextValues.put(
                            "priority",
                            PriorityMapping.toInt(transportContext.getPriority())
                        )
                        contextValues.put("next_request_ms", 0)
                        if (transportContext.getExtras() != null) {
                            contextValues.put(
                                "extras",
                                Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT)
                            )
                        }
                        db.insert("transport_contexts", null, contextValues)
                    }
                    val maxBlobByteSizePerRow = store.config.maxBlobByteSizePerRow
                    val bytes = event.getEncodedPayload().getBytes()
                    // A payload of exactly maxBlobByteSizePerRow bytes still counts as inline.
                    val inline = bytes.size <= maxBlobByteSizePerRow
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", event.getTransportName())
                    eventValues.put("timestamp_ms", event.getEventMillis())
                    eventValues.put("uptime_ms", event.getUptimeMillis())
                    eventValues.put(
                        "payload_encoding",
                        event.getEncodedPayload().getEncoding().name
                    )
                    eventValues.put("code", event.getCode())
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", inline)
                    // Non-inline events keep an empty payload in the events row; their bytes go to
                    // event_payloads below.
                    eventValues.put("payload", if (inline) bytes else ByteArray(0))
                    val eventId = db.insert("events", null, eventValues)
                    if (!inline) {
                        // Example: 10 bytes with a per-row maximum of 4 give ceil(2.5) = 3 chunks,
                        // numbered 1 to 3 and covering bytes 0 to 3, 4 to 7 and 8 to 9. minOf
                        // trims the last chunk to the end of the payload.
                        val chunkCount = ceil(bytes.size / maxBlobByteSizePerRow.toDouble()).toInt()
                        for (sequenceNum in 1..chunkCount) {
                            val start = (sequenceNum - 1) * maxBlobByteSizePerRow
                            val chunk = bytes.copyOfRange(
                                start,
                                minOf((sequenceNum * maxBlobByteSizePerRow), bytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequenceNum)
                            chunkValues.put("bytes", chunk)
                            db.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each auto-metadata entry becomes one event_metadata row linked by eventId.
                    for (entry in Collections.unmodifiableMap(event.getAutoMetadata())
                        .entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key)
                        metadataValues.put("value", entry.value)
                        db.insert("event_metadata", null, metadataValues)
                    }
                    eventId
                }
            }
        }
    }

    /**
     * Handles classId 1. The event is persisted before scheduling, so it is already in the store
     * when work for its transport context is scheduled, with 1 as the second argument.
     */
    override fun execute(): Any? {
        val scheduler = arg0 as DefaultScheduler
        val transportContext = arg1 as TransportContext
        val eventInternal = arg2 as EventInternal
        scheduler.eventStore.persist(transportContext, eventInternal)
        scheduler.workScheduler.schedule(transportContext, 1)
        return null
    }

    /**
     * Handles classId 6; p0 is not read, only the tasks captured at construction. It returns a
     * Task of false when the fetch failed or gave no result, or when the fetched fetch time equals
     * the activated one. Otherwise it puts the fetched config into activatedConfigsCache and
     * continues with MainActivityCallback on the remote config's executor. A failed activated task
     * does not block activation.
     */
    override fun then(p0: Task<Any?>): Any? {
        val firebaseRemoteConfig = arg0 as FirebaseRemoteConfig
        val fetchedTask = arg1 as Task<ConfigContainer>
        val activatedTask = arg2 as Task<ConfigContainer>
        Objects.requireNonNull(firebaseRemoteConfig)
        if (fetchedTask.isSuccessful && fetchedTask.result != null) {
            val fetchedConfig = fetchedTask.result
            if (activatedTask.isSuccessful) {
                val activatedConfig = activatedTask.result
                if (activatedConfig != null && fetchedConfig.getFetchTime()
                        .equals(activatedConfig.getFetchTime())
                ) {
                    return Tasks.forResult(false)
                }
            }
            return firebaseRemoteConfig.activatedConfigsCache.put(fetchedConfig)
                .continueWith(
                    firebaseRemoteConfig.executor,
                    MainActivityCallback(firebaseRemoteConfig)
                )
        }
        return Tasks.forResult(false)
    }

    /**
     * Builds the id-3 cursor reader: events receives the decoded events, and transportContext is
     * attached to each one.
     */
    constructor(store: SQLiteEventStore, events: MutableList<Any?>?, transportContext: TransportContext?) : this(3, store, events, transportContext) {

    }

    /**
     * Builds the id-1 critical section used by execute.
     */
    constructor(defaultScheduler: DefaultScheduler?, transportContext: TransportContext?, eventInternal: EventInternal?) : this(1, defaultScheduler, transportContext, eventInternal) {

    }

    /**
     * Builds the id-4 metrics reader, whose apply fills dropsBySource and the fields of builder.
     */
    constructor(store: SQLiteEventStore?, dropsBySource: MutableMap<String, MutableList<LogEventDropped>>?, builder: ClientMetrics.Builder?) : this(4, store, dropsBySource, builder) {

    }

    /**
     * Builds the id-2 cleanup: statement runs first, then countQuery supplies the drop counts.
     */
    constructor(store: SQLiteEventStore?, statement: String?, countQuery: String?) : this(2, store, statement, countQuery) {

    }

    /**
     * Builds the id-6 continuation used by then.
     */
    constructor(firebaseRemoteConfig: FirebaseRemoteConfig?, fetchedTask: Task<ConfigContainer>?, activatedTask: Task<ConfigContainer>?) : this(6, firebaseRemoteConfig, fetchedTask, activatedTask) {

    }

    /**
     * Builds the id-5 persist function, which apply reaches through its default branch.
     */
    constructor(store: SQLiteEventStore?, event: EventInternal?, transportContext: TransportContext?) : this(5, store, event, transportContext) {

    }
    /**
     * Builds the id-0 native listener. myBean is kept as arg2, but onNativeAdLoaded does not read
     * it.
     */
    constructor(myAd: ThunderNativeAd, callBack: ((ThunderAd?) -> Unit), myBean: AdBean) : this(0, myAd, callBack, myBean) {

    }

    /**
     * Attaches the loaded ad and sets up its media view and listener before invoking callBack, so
     * the wrapper is ready when RequestHelper resumes and caches it.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val myAd=arg0 as ThunderNativeAd
        val callBack=arg1 as ((ThunderAd?) -> Unit)
        myAd.nativeAd = nativeAd
        myAd.setVideoMediaView()
        myAd.setListener()
        callBack.invoke(myAd)

    }

}

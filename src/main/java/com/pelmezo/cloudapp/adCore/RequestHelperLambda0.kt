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
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_EventStoreConfig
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
 * One class implements several callback interfaces. classId, fixed by each constructor (0 to 6),
 * picks the branch in apply. execute, then and onNativeAdLoaded read arg0 to arg2 without checking
 * classId.
 */
class RequestHelperLambda0 private constructor(
    private val classId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
) : SQLiteEventStore.Function<Any?, Any?>, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, NativeAd.OnNativeAdLoadedListener {

    override fun apply(p0: Any?): Any? {
        return when (classId) {
            // Runs str as a statement, then reads rows from str2 (count in column 0, transport
            // name in column 1). Each row is recorded as a MAX_RETRIES_REACHED drop, and only then
            // are events with 16 or more attempts deleted.
            2 -> {
                val sqLiteEventStore = arg0 as SQLiteEventStore
                val str = arg1 as String
                val str2 = arg2 as String
                val sQLiteDatabase = p0 as SQLiteDatabase
                sQLiteDatabase.compileStatement(str).execute()
                val sync = sQLiteDatabase.rawQuery(str2, null)
                try {
                    while (sync.moveToNext()) {
                        sqLiteEventStore.recordLogEventDropped(
                            sync.getInt(0).toLong(),
                            LogEventDropped.Reason.MAX_RETRIES_REACHED,
                            sync.getString(1)
                        )
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if recording a drop
                    // throws.
                    sync.close()
                }

                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                    .execute()
                null
            }

            // Expected cursor columns: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4
            // encoding, 5 inline payload, 6 code, 7 inline flag (non-zero means the payload is
            // stored inline).
            3 -> {
                val sqLiteEventStore2 = arg0 as SQLiteEventStore
                val arrayList = arg1 as MutableList<Any?>
                val transportContext2 = arg2 as TransportContext
                val cursor = p0 as Cursor
                while (cursor.moveToNext()) {
                    val j = cursor.getLong(0)
                    val z = cursor.getInt(7) != 0
                    val builder = EventInternal.builder()
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    if (z) {
                        val payloadEncoding = cursor.getString(4)
                        // A NULL encoding is read as protobuf.
                        val fromName = if (payloadEncoding == null) SQLiteEventStore.PROTOBUF_ENCODING
                        else Encoding(payloadEncoding)
                        val blob = cursor.getBlob(5)
                        builder.setEncodedPayload(EncodedPayload(fromName, blob))
                    } else {
                        val payloadEncoding2 = cursor.getString(4)
                        val fromName2 = if (payloadEncoding2 == null) SQLiteEventStore.PROTOBUF_ENCODING
                        else Encoding(payloadEncoding2)
                        // A payload that is not inline is rebuilt from event_payloads chunks.
                        // Ordering by sequence_num matches how the writer numbers them.
                        val event = sqLiteEventStore2.db.query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(j.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        val bytes = try {
                            val arrayList2 = ArrayList<ByteArray>()
                            var i3 = 0
                            while (event.moveToNext()) {
                                val blob2 = event.getBlob(0)
                                arrayList2.add(blob2)
                                i3 += blob2.size
                            }
                            // The first pass sums the chunk sizes and the second copies them in
                            // order. For example, chunks of 3 and 2 bytes give a 5-byte array with
                            // the second chunk at offset 3. No chunk rows give an empty payload.
                            val bArr = ByteArray(i3)
                            var i4 = 0
                            for (i5 in arrayList2.indices) {
                                val bArr2 = arrayList2[i5]
                                System.arraycopy(bArr2, 0, bArr, i4, bArr2.size)
                                i4 += bArr2.size
                            }
                            bArr
                        } finally {
                            event.close()
                        }
                        builder.setEncodedPayload(EncodedPayload(fromName2, bytes))
                    }
                    // code is nullable, and a NULL leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        (builder as AutoValue_EventInternal.Builder).code = cursor.getInt(6)
                    }

                    arrayList.add(AutoValue_PersistedEvent(j, transportContext2, builder.build()))
                }
                null
            }

            4 -> {
                val sqLiteEventStore3 = arg0 as SQLiteEventStore
                val hashMap = arg1 as MutableMap<String, MutableList<LogEventDropped>>
                val builder2 = arg2 as ClientMetrics.Builder
                val cursor2 = p0 as Cursor
                while (cursor2.moveToNext()) {
                    val string = cursor2.getString(0)
                    val i6 = cursor2.getInt(1)
                    // Maps the stored integer to a reason; any value outside 0 to 6 becomes
                    // REASON_UNKNOWN.
                    val reason = when (i6) {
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
                                i6
                            )
                            LogEventDropped.Reason.REASON_UNKNOWN
                        }
                    }
                    val long = cursor2.getLong(2)
                    // Drops are grouped per log source name from column 0, one list for each name.
                    if (!hashMap.containsKey(string)) {
                        hashMap.put(string, ArrayList())
                    }

                    hashMap[string]!!
                        .add(LogEventDropped(long, reason))
                }
                for (entry in hashMap.entries) {
                    val auto = LogSourceMetrics(entry.key, Collections.unmodifiableList(entry.value))
                    builder2.log_source_metrics_.add(auto)
                }
                val time = sqLiteEventStore3.wallClock.getTime()
                builder2.window_ = sqLiteEventStore3.inTransaction(
                    `SQLiteEventStore$$ExternalSyntheticLambda0`(time, 0)
                ) as TimeWindow
                // Storage used = page_count × page_size; for example, 100 pages × 4096 bytes =
                // 409,600 bytes, reported next to the default maximum.
                builder2.global_metrics_ = GlobalMetrics(
                    StorageMetrics(
                        sqLiteEventStore3.db.compileStatement("PRAGMA page_count")
                            .simpleQueryForLong() * sqLiteEventStore3.db.compileStatement(
                            "PRAGMA page_size"
                        ).simpleQueryForLong(),
                        (EventStoreConfig.DEFAULT as AutoValue_EventStoreConfig).maxStorageSizeInBytes
                    )
                )
                builder2.app_namespace_ = sqLiteEventStore3.packageName.get()
                // The built ClientMetrics is this branch's return value.
                ClientMetrics(
                    builder2.window_, Collections.unmodifiableList(
                        builder2.log_source_metrics_
                    ), builder2.global_metrics_, builder2.app_namespace_
                )
            }

            else -> {
                // Stores one event and returns its row id, or -1 when storage is full.
                val sqLiteEventStore4 = arg0 as SQLiteEventStore
                val eventInternal2 = arg1 as EventInternal
                val transportContext3 = arg2 as TransportContext
                val sQLiteDatabase2 = p0 as SQLiteDatabase
                val pageCount = sqLiteEventStore4.db
                .compileStatement("PRAGMA page_count")
                .simpleQueryForLong()

                val pageSize = sqLiteEventStore4.db
                    .compileStatement("PRAGMA page_size")
                    .simpleQueryForLong()

                // When the current database size has already reached the limit, the event is not
                // stored and one CACHE_FULL drop is recorded for its transport.
                if ((pageCount * pageSize) >= sqLiteEventStore4.config.maxStorageSizeInBytes) {
                    sqLiteEventStore4.recordLogEventDropped(
                        1L,
                        LogEventDropped.Reason.CACHE_FULL,
                        eventInternal2.getTransportName()
                    )
                    -1L
                } else {
                    val transportContextId = sqLiteEventStore4.getTransportContextId(
                        sQLiteDatabase2,
                        transportContext3
                    )
                    // Reuses the existing context row or inserts a new one. SQLiteDatabase.insert
                    // returns -1 if that insert fails.
                    val longValue = if (transportContextId != null) {
                        transportContextId.toLong()
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", transportContext3.getBackendName())
                        contentValues.put(
                            "priority",
                            Integer.valueOf(PriorityMapping.toInt(transportContext3.getPriority()))
                        )
                        contentValues.put("next_request_ms", 0)
                        if (transportContext3.getExtras() != null) {
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(transportContext3.getExtras(), 0)
                            )
                        }
                        sQLiteDatabase2.insert("transport_contexts", null, contentValues)
                    }
                    val maxBlobByteSizePerRow = sqLiteEventStore4.config.maxBlobByteSizePerRow
                    val bytes = eventInternal2.getEncodedPayload().getBytes()
                    // A payload that fits in one row is stored inline. Otherwise the payload
                    // column holds an empty array and the bytes go to event_payloads.
                    val z2 = bytes.size <= maxBlobByteSizePerRow
                    val contentValues2 = ContentValues()
                    contentValues2.put("context_id", longValue)
                    contentValues2.put("transport_name", eventInternal2.getTransportName())
                    contentValues2.put("timestamp_ms", eventInternal2.getEventMillis())
                    contentValues2.put("uptime_ms", eventInternal2.getUptimeMillis())
                    contentValues2.put(
                        "payload_encoding",
                        eventInternal2.getEncodedPayload().getEncoding().name
                    )
                    contentValues2.put("code", eventInternal2.getCode())
                    contentValues2.put("num_attempts", 0)
                    contentValues2.put("inline", z2)
                    contentValues2.put("payload", if (z2) bytes else ByteArray(0))
                    val insert = sQLiteDatabase2.insert("events", null, contentValues2)
                    if (!z2) {
                        // Example: 2500 bytes with a 1000-byte limit gives 3 chunks covering
                        // [0,1000), [1000,2000) and [2000,2500), with sequence_num 1 to 3.
                        val ceil = ceil(bytes.size / maxBlobByteSizePerRow.toDouble()).toInt()
                        for (i8 in 1..ceil) {
                            val i9 = (i8 - 1) * maxBlobByteSizePerRow
                            val copyOfRange = bytes.copyOfRange(
                                i9,
                                minOf((i8 * maxBlobByteSizePerRow), bytes.size)
                            )
                            val contentValues3 = ContentValues()
                            contentValues3.put("event_id", insert)
                            contentValues3.put("sequence_num", Integer.valueOf(i8))
                            contentValues3.put("bytes", copyOfRange)
                            sQLiteDatabase2.insert("event_payloads", null, contentValues3)
                        }
                    }
                    // Each auto-metadata entry becomes its own row keyed by the new event id.
                    for (entry5 in Collections.unmodifiableMap(eventInternal2.getAutoMetadata())
                        .entries) {
                        val contentValues4 = ContentValues()
                        contentValues4.put("event_id", insert)
                        contentValues4.put("name", entry5.key)
                        contentValues4.put("value", entry5.value)
                        sQLiteDatabase2.insert("event_metadata", null, contentValues4)
                    }
                    insert
                }
            }
        }
    }

    /**
     * The event is persisted before the work is scheduled, so the scheduled work can find it.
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
     * Activates the fetched config only if the fetch succeeded with a result whose fetch time
     * differs from the activated one; every other case yields false.
     */
    override fun then(p0: Task<Any?>): Any? {
        val firebaseRemoteConfig = arg0 as FirebaseRemoteConfig
        val task = arg1 as Task<ConfigContainer>
        val task2 = arg2 as Task<ConfigContainer>
        Objects.requireNonNull(firebaseRemoteConfig)
        if (task.isSuccessful && task.result != null) {
            val result = task.result as ConfigContainer
            // Equal fetch times mean this config is already active, so activation is skipped.
            if (task2.isSuccessful) {
                val result2 = task2.result as ConfigContainer?
                if (result2 != null && result.getFetchTime()
                        .equals(result2.getFetchTime())
                ) {
                    return Tasks.forResult(false)
                }
            }
            return firebaseRemoteConfig.activatedConfigsCache.put(result)
                .continueWith(
                    firebaseRemoteConfig.executor,
                    MainActivityCallback(firebaseRemoteConfig)
                )
        }
        return Tasks.forResult(false)
    }

    constructor(sQLiteEventStore4: SQLiteEventStore, list: MutableList<Any?>?, transportContext2: TransportContext?) : this(3, sQLiteEventStore4, list, transportContext2) {

    }

    constructor(defaultScheduler: DefaultScheduler?, transportContext: TransportContext?, eventInternal: EventInternal?) : this(1, defaultScheduler, transportContext, eventInternal) {

    }

    constructor(sQLiteEventStore3: SQLiteEventStore?, hashMap: MutableMap<String, MutableList<LogEventDropped>>?, builder2: ClientMetrics.Builder?) : this(4, sQLiteEventStore3, hashMap, builder2) {

    }

    constructor(sQLiteEventStore2: SQLiteEventStore?, str: String?, str2: String?) : this(2, sQLiteEventStore2, str, str2) {

    }

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig?, task: Task<ConfigContainer>?, task2: Task<ConfigContainer>?) : this(6, firebaseRemoteConfig, task, task2) {

    }

    constructor(sQLiteEventStore: SQLiteEventStore?, eventInternal: EventInternal?, transportContext: TransportContext?) : this(5, sQLiteEventStore, eventInternal, transportContext) {

    }
    constructor(myAd: ThunderNativeAd, callBack: ((ThunderAd?) -> Unit), myBean: AdBean) : this(0, myAd, callBack, myBean) {

    }

    /**
     * The native ad is attached and its views and listeners are set up before the callback runs,
     * so the ad is fully prepared by the time it is cached.
     */
    override fun onNativeAdLoaded(p0: NativeAd) {
        val myAd=arg0 as ThunderNativeAd
        val callBack=arg1 as ((ThunderAd?) -> Unit)
        myAd.nativeAd = p0
        myAd.setVideoMediaView()
        myAd.setListener()
        callBack.invoke(myAd)

    }

}

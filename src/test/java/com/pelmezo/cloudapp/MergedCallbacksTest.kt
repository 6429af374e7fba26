/*
 * Tests single callback and helper classes under Robolectric. Each class is built around hand-made
 * inputs, and the test checks what it leaves behind. The classes cover the transport event store
 * and scheduler, remote config activation, model file loading, crash report sending, deferred
 * actions, view collection by elevation and app-open loader choice. store and event build a fresh
 * SQLiteEventStore and EventInternal for the cct context. dropped flattens ClientMetrics into
 * source, then reason, then count, so drops compare as whole maps. Tests that set shared statics
 * or flags clear them again at the end.
 */
package com.pelmezo.cloudapp

import android.app.Activity
import android.database.MatrixCursor
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.browser.createAppOpenLoader
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.transition.ViewOverlayApi18
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_EventStoreConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.*
import com.google.android.gms.measurement.internal.zzjn
import com.google.android.gms.measurement.internal.zzjo
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.zzg
import com.google.android.gms.tasks.zzh
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.pelmezo.cloudapp.activity.MainActivityCallback
import com.pelmezo.cloudapp.adCore.RequestHelperLambda0
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class MergedCallbacksTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val cct = TransportContext("cct", null, Priority.DEFAULT)

    /**
     * Every call opens a new store whose clock always reads 1000 ms; maxBytes caps its cache size.
     */
    private fun store(maxBytes: Long = 10_000_000L) =
        SQLiteEventStore(context, null, AutoValue_EventStoreConfig(maxBytes, 4), { 1000L })

    /**
     * Each event carries one metadata pair, so two events make two event_metadata rows; code stays
     * null unless given.
     */
    private fun event(bytes: String, code: Int? = null): EventInternal = EventInternal.builder()
        .setTransportName("log").setEventMillis(1).setUptimeMillis(2)
        .setEncodedPayload(EncodedPayload(Encoding("json"), bytes.toByteArray()))
        .addMetadata("k", "v")
        .also { (it as AutoValue_EventInternal.Builder).code = code }.build()

    /**
     * For example, two CACHE_FULL drops from source log become mapOf("log" to mapOf(CACHE_FULL to
     * 2L)).
     */
    private fun dropped(metrics: ClientMetrics) =
        metrics.log_source_metrics_.associate { it.log_source_ to it.log_event_dropped_.associate { d -> d.reason_ to d.events_dropped_count_ } }

    @Test
    fun d8_eventsPersistInlineOrChunkedAndLoadBack() {
        val store = store()
        // persist returns the new row id, so a positive value means the event was stored.
        assertTrue(store.persist(cct, event("abc", 5)) > 0)
        assertTrue(store.persist(cct, event("0123456789")) > 0)
        val batch = store.loadBatch(cct)
        assertEquals(listOf("abc", "0123456789"), batch.map { String(it.event.encodedPayload.bytes) })
        assertEquals(listOf(5, null), batch.map { it.event.code })
        assertEquals("json", batch[1].event.encodedPayload.encoding.name)
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(store.db, "transport_contexts"))
        // Two events but three event_payloads rows, so one payload spans more than one row;
        // transport_contexts holds cct once although both events use it.
        assertEquals(3L, android.database.DatabaseUtils.queryNumEntries(store.db, "event_payloads"))
        assertEquals(2L, android.database.DatabaseUtils.queryNumEntries(store.db, "event_metadata"))
    }

    @Test
    fun d8_fullStoreDropsAndClientMetricsCountDrops() {
        val full = store(maxBytes = 1)
        // With a one-byte cap the store counts as full: persist returns -1 and one CACHE_FULL drop
        // is recorded for source log.
        assertEquals(-1L, full.persist(cct, event("abc")))
        // A drop row with reason code 9 from another source must come back as REASON_UNKNOWN with
        // its count of 4.
        full.db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", arrayOf<Any>("other", 9, 4))
        val metrics = full.loadClientMetrics()
        assertEquals(mapOf("log" to mapOf(Reason.CACHE_FULL to 1L), "other" to mapOf(Reason.REASON_UNKNOWN to 4L)), dropped(metrics))
        // The window starts at the store clock's fixed 1000 ms.
        assertEquals(1000L, metrics.window_.start_ms_)
        assertEquals(context.packageName, metrics.app_namespace_)
        assertTrue(metrics.global_metrics_.storage_metrics_.current_cache_size_bytes_ > 0)
    }

    @Test
    fun d8_maxRetriesCleanupAndSchedulerPersistFirst() {
        val store = store()
        // The work scheduler records each context it is asked to schedule.
        val scheduler = DefaultScheduler(store, WorkScheduler())
        scheduler.schedule(cct, event("a"))
        scheduler.schedule(cct, event("b"))
        // Both events are already stored once schedule returns.
        assertEquals(2, store.loadBatch(cct).size)
        assertEquals(listOf(cct, cct), scheduler.workScheduler.scheduled)
        // Adding 16 attempts puts every event at the threshold the SELECT counts; the events are
        // then gone and each one is counted as a MAX_RETRIES_REACHED drop.
        store.inTransaction(RequestHelperLambda0(store, "UPDATE events SET num_attempts = num_attempts + 16",
            "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name"))
        assertEquals(0, store.loadBatch(cct).size)
        assertEquals(mapOf("log" to mapOf(Reason.MAX_RETRIES_REACHED to 2L)), dropped(store.loadClientMetrics()))
    }

    @Test
    fun d8_d10_remoteConfigActivation() {
        // RemoteConfig.instance must have been set again by this application's start.
        val config = RemoteConfig.instance!!.remoteConfig
        // A container made at time t has timestamp t and value "v" followed by t, so containers
        // from different fetches can be told apart.
        fun container(time: Long) = ConfigContainer(JSONObject().put("k", "v$time"), Date(time), JSONArray().put(JSONObject().put("experimentId", "e1")))
        val fetched = config.fetchedConfigsCache.put(container(5))
        // Activation is refused when the active container has the same time as the fetched one, 5
        // and 5.
        assertEquals(false, (RequestHelperLambda0(config, fetched, Tasks.forResult(container(5))).then(Tasks.forResult<Any?>(null)) as com.google.android.gms.tasks.Task<*>).result)
        // A failed fetched task also results in false.
        assertEquals(false, (RequestHelperLambda0(config, Tasks.forException<ConfigContainer>(Exception()), Tasks.forResult(null)).then(Tasks.forResult<Any?>(null)) as com.google.android.gms.tasks.Task<*>).result)
        // The active container at 4 is older than the fetched one at 5, so activation goes ahead.
        val activated = RequestHelperLambda0(config, fetched, Tasks.forResult(container(4))).then(Tasks.forResult<Any?>(null)) as com.google.android.gms.tasks.Task<*>
        assertEquals(true, activated.result)
        // After activation the fetched value is served, the experiments reach firebaseAbt, and
        // both the fetched cache and its file are cleared.
        assertEquals("v5", config.getString("k"))
        assertEquals(listOf(mapOf("experimentId" to "e1")), config.firebaseAbt.experiments)
        assertNull(config.fetchedConfigsCache.cachedContainerTask.result)
        assertFalse(File(context.filesDir, config.fetchedConfigsCache.storageClient.fileName).exists())
    }

    @Test
    fun d9_droppedEventsLoggedValuesAndLatch() {
        val store = store()
        // Applied to a cursor row with count 3 from source log, the lambda records three
        // MESSAGE_TOO_OLD drops, and the same class run as the store's critical section returns
        // them as ClientMetrics.
        RemoteConfigExternalSyntheticLambda0(store).apply(MatrixCursor(arrayOf("count", "source")).apply { addRow(arrayOf(3, "log")) })
        assertEquals(mapOf("log" to mapOf(Reason.MESSAGE_TOO_OLD to 3L)), dropped(store.runCriticalSection(RemoteConfigExternalSyntheticLambda0(store)) as ClientMetrics))

        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        // A Timber tree collects every message: a failed task must log nothing, and a successful
        // one exactly one line for remote_servers.
        Timber.plant(tree)
        val listener = RemoteConfigExternalSyntheticLambda0(RemoteConfig.instance!!)
        listener.onComplete(Tasks.forException(Exception()))
        assertTrue(logged.isEmpty())
        listener.onComplete(Tasks.forResult(true))
        Timber.uproot(tree)
        assertTrue(logged.single().startsWith("RemoteConfig----remote_servers -->  W3si"))

        val latch = CountDownLatch(1)
        // Around a latch, the callback counts it down even when the task failed.
        RemoteConfigExternalSyntheticLambda0(latch).then(Tasks.forException(Exception()))
        assertEquals(0L, latch.count)
    }

    /**
     * Writes a little-endian file: a 4-byte length, the JSON shapes, then 4 bytes per float;
     * {"a":[4]} with one float makes 4 + 9 + 4 = 17 bytes.
     */
    private fun model(shapes: String, vararg values: Float): File {
        val json = shapes.toByteArray()
        val buffer = ByteBuffer.allocate(4 + json.size + 4 * values.size).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(json.size).put(json)
        values.forEach { buffer.putFloat(it) }
        return File.createTempFile("model", ".bin").apply { writeBytes(buffer.array()) }
    }

    @Test
    fun d10_modelFileGoesToEveryHandler() {
        val rule = File.createTempFile("rule", ".txt").apply { writeText("rule") }
        val ruled = ModelManager.TaskHandler("pred", 3, rule.toURI().toString())
        val plain = ModelManager.TaskHandler("other", 1, null)
        // Any copy left by an earlier run is removed, so the rule text read below comes from this
        // run.
        File(Utils.getMlDir(), "pred_3_rule").delete()
        // Four floats fill shapes [2] and [1,2]; under the renamed keys, fc1.weight gets the first
        // two and embed.weight the last two.
        MainActivityCallback(listOf(ruled, plain)).onComplete(model("""{"embedding.weight":[2],"dense1.weight":[1,2]}""", 1f, 2f, 3f, 4f))
        assertArrayEquals(floatArrayOf(1f, 2f), ruled.model!!.weights["fc1.weight"]!!.data, 0f)
        assertArrayEquals(floatArrayOf(3f, 4f), ruled.model!!.weights["embed.weight"]!!.data, 0f)
        assertEquals("rule", ruled.ruleFile!!.readText())
        // A handler without a rule URI still gets a model from the same file.
        assertNotNull(plain.model)
        // a file shorter than its shapes gives no model at all
        val short = ModelManager.TaskHandler("short", 1, null)
        // Shape [4] needs four floats but the file holds one.
        MainActivityCallback(listOf(short)).onComplete(model("""{"a":[4]}""", 1f))
        assertNull(short.model)
        // while the weight mapping is marked as crashing, no model is built
        CrashShieldHandler.handleThrowable(Error(), Model::class.java)
        // Shape [1] with one float is complete, so only the crash mark keeps the model null.
        MainActivityCallback(listOf(short)).onComplete(model("""{"a":[1]}""", 1f))
        assertNull(short.model)
        // while the parser is marked as crashing, the file is not read
        CrashShieldHandler.handleThrowable(Error(), Utils::class.java)
        // The same complete file fails again, this time because the parser class carries the crash
        // mark.
        MainActivityCallback(listOf(short)).onComplete(model("""{"a":[1]}""", 1f))
        assertNull(short.model)
    }

    @Test
    fun d10_crashReportEnqueueAndSql() {
        val report = File.createTempFile("report", ".cls")
        val coordinator = MainActivityCallback(SessionReportingCoordinator())
        // A successful report task returns true and deletes the report file; a failed task returns
        // false.
        assertTrue(coordinator.then(Tasks.forResult(CrashlyticsReportWithSessionId("s1", report))))
        assertFalse(report.exists())
        assertFalse(coordinator.then(Tasks.forException(Exception())))

        val db = android.database.sqlite.SQLiteDatabase.create(null)
        // The proxy forwards only execSQL to a real in-memory database and returns null for every
        // other call.
        val support = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, method, args ->
            if (method.name == "execSQL") db.execSQL(args[0] as String) else null
        } as SupportSQLiteDatabase
        MainActivityCallback("CREATE TABLE t (x INTEGER)").apply(support)
        // The table exists and is empty, which shows that the statement ran.
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(db, "t"))
    }

    @Test
    fun d11_deferredActions() {
        var canceled = 0
        // After the action has run, the canceled listener has been called exactly once.
        Tasks.forCanceled<Any>().addOnCanceledListener { canceled++ }
        zzg(zzh(null)).run()
        assertEquals(1, canceled)
        val container = FrameLayout(context)
        val overlay = zzdnh(container)
        // Running the overlay action twice still leaves a single child, added with height 0.
        zzg(overlay).run(); zzg(overlay).run()
        assertEquals(1, container.childCount)
        assertEquals(0, container.getChildAt(0).layoutParams.height)
        val prefs = context.getSharedPreferences("app_set_id_storage", 0)
        // Once the action runs, the stored id with an expiry of 1 is removed.
        prefs.edit().putString("app_set_id", "id").putLong("app_set_id_expiry", 1L).commit()
        zzg(com.google.android.gms.internal.appset.zzl(context)).run()
        assertFalse(prefs.contains("app_set_id"))
        val client = zzjo().apply { zzb = object : com.google.android.gms.measurement.internal.zzeb {} }
        // The action clears the client's zzb and increases zzP once.
        zzg(zzjn(client)).run()
        assertNull(client.zzb)
        assertEquals(1, client.zzP)
    }

    @Test
    fun d11_deferredTwoArgumentActions() {
        val watched = zzchl()
        val future = FutureTask<Any> { null }
        // The watched future is canceled first, and the action then cancels the other one too.
        watched.cancel(false)
        com.google.android.gms.tasks.zzi(watched, future).run()
        assertTrue(future.isCancelled)
        val reports = mutableListOf<String>()
        val presenter = zzdnl({ _, kind, has -> reports += "$kind$has" }, zzdnl.Info(), object : zzdnl.Ad {
            override fun zzH() = Any()
            override fun zzv() = 6
        })
        // Run without a second argument, the presenter reports kind 2 and then kind 1, both with
        // false.
        com.google.android.gms.tasks.zzi(presenter, null).run()
        assertEquals(listOf("2false", "1false"), reports)
        val client = zzjo()
        val connection = zzjn(client).apply { zzb = true }
        val service = object : com.google.android.gms.measurement.internal.zzeb {}
        // Running with a service hands it to the client, resets the connection's zzb and increases
        // zzQ once.
        com.google.android.gms.tasks.zzi(connection, service).run()
        assertSame(service, client.zzb)
        assertFalse(connection.zzb)
        assertEquals(1, client.zzQ)
    }

    @Test
    fun d12_startOnceAndRootViewsByElevation() {
        val starter = ViewOverlayApi18(9)
        // Only the first call returns a thread; the second returns null.
        assertNotNull(starter.startThread(context, "sdk"))
        assertNull(starter.startThread(context, "sdk"))
        val low = Robolectric.buildActivity(Activity::class.java).setup().get()
        val high = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A translationZ of 5 raises high's window above low's.
        high.window.decorView.translationZ = 5f
        fun content(activity: Activity) = FrameLayout(activity).also { activity.setContentView(it) }
        val hidden = View(low).apply { visibility = View.INVISIBLE }
        val lowView = content(low).apply { addView(hidden) }
        val transparent = View(high).apply { alpha = 0f }
        content(high).addView(transparent)
        // The entries include a duplicate, a hidden view and a transparent one; the processor must
        // receive each activity's decor view once, lowest first.
        zzfgr.zza = zzfgr().apply { entries.addAll(listOf(zzfgg(high.findViewById(android.R.id.content)), zzfgg(lowView), zzfgg(hidden), zzfgg(transparent), zzfgg(lowView))) }
        val processor = zzfhu()
        ViewOverlayApi18(zzfhd()).zzb(null, JSONObject(), processor, false)
        assertEquals(listOf(low.window.decorView, high.window.decorView), processor.zza)
        // The static is cleared so later tests do not see these entries.
        zzfgr.zza = null
    }

    @Test
    fun d12_otherRoles() {
        val stack = ViewOverlayApi18(29)
        // Three entries of 1 are all accepted and their zzc values add up to 3; an entry whose zzg
        // is false is refused with IllegalArgumentException.
        listOf(1, 1, 1).forEach { stack.pushBalanced(zzgex(it)) }
        @Suppress("UNCHECKED_CAST")
        assertEquals(3, (stack.mViewOverlay as java.util.ArrayDeque<zzgex>).sumOf { it.zzc() })
        assertThrows(IllegalArgumentException::class.java) { stack.pushBalanced(object : zzgex(1) { override fun zzg() = false }) }
        val holder = zzezw()
        val result = zzdrw()
        // zzb stores result in the holder's zzd and increases its zzS; zza clears the holder's zzd
        // again.
        ViewOverlayApi18(holder).zzb(result)
        assertSame(result, holder.zzd)
        assertEquals(1, result.zzS)
        ViewOverlayApi18(holder).zza()
        assertNull(holder.zzd)
        var seen: Any? = null
        // The callback receives the context given to the constructor.
        ViewOverlayApi18(context).zza(zzdbx { seen = it })
        assertSame(context, seen)
        var scale: Any? = null
        val adView = NativeAdView(context).apply { zzb = zzbml { scale = (it as ObjectWrapper<*>).zza } }
        // The scale type reaches the ad view's zzb wrapped in an ObjectWrapper.
        ViewOverlayApi18(adView).setMediaViewImageScaleType(ImageView.ScaleType.CENTER_CROP)
        assertEquals(ImageView.ScaleType.CENTER_CROP, scale)
    }

    @Test
    fun d13_supervisorUnderItsParentAndAppOpenGates() {
        val parent = Job()
        val supervisor = androidx.browser.SupervisorJob(parent)
        // The handler swallows the child's exception, so join returns and runBlocking ends
        // normally.
        runBlocking { CoroutineScope(supervisor + CoroutineExceptionHandler { _, _ -> }).launch { throw IllegalStateException() }.join() }
        // a failed child leaves the supervisor running; cancelling the parent cancels it
        assertTrue(supervisor.isActive)
        parent.cancel()
        assertTrue(supervisor.isCancelled)

        // Both are shared statics; each assertion follows one change, and both are reset at the
        // end.
        val flags = zzbet.zza.zzd.zza
        val settings = com.google.android.gms.ads.internal.zzt.zza.zzh.zza
        fun load() = createAppOpenLoader<zzdal<zzcxg>, zzcxg>(context, zzfby(), zzfcq())
        // With no flags set the loader is zzexd; zzeV at 1 gives zzewu, adding zzeE gives zzexd
        // again, and zzl with zzj true or zzeF then gives zzewu.
        assertTrue(load() is zzexd<*, *>)
        flags[zzbjl.zzeV] = 1
        assertTrue(load() is zzewu<*, *>)
        flags[zzbjl.zzeE] = true
        assertTrue(load() is zzexd<*, *>)
        settings.zzl = zzcfz().apply { zzj = true }
        assertTrue(load() is zzewu<*, *>)
        flags[zzbjl.zzeF] = true
        assertTrue(load() is zzewu<*, *>)
        flags.clear()
        settings.zzl = null
    }

    @Test
    fun d14_styleableArraysReadByTheLists() {
        fun styleable(pkg: String) = Class.forName("$pkg.R\$styleable")
        val recycler = styleable("androidx.recyclerview")
        // Each array is read by reflection from the library's R class with no attribute set, so
        // each value falls back to the given default, such as -1 for orientation.
        val list = context.obtainStyledAttributes(null, recycler.getField("RecyclerView").get(null) as IntArray)
        assertEquals(12, list.length())
        assertEquals(-1, list.getInt(recycler.getField("RecyclerView_android_orientation").getInt(null), -1))
        list.recycle()
        val layout = context.obtainStyledAttributes(null, styleable("androidx.coordinatorlayout").getField("CoordinatorLayout_Layout").get(null) as IntArray)
        assertEquals(7, layout.length())
        layout.recycle()
    }
}

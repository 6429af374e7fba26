/*
 * Robolectric tests that drive classes reached through library type names and check what they
 * compute: a dependency graph ordered by depth-first search with cycle detection, nested variable
 * scopes that evaluate registered command families, exception cause chains, values computed in the
 * background behind a latch, a hashed symbol table, hint and instant-app lookups, MIME and array
 * lookups, and several adapters that forward to callbacks. Each test builds its own objects,
 * drives them directly and asserts the outcome. Tests share nothing but the Robolectric
 * application.
 */
package com.pelmezo.cloudapp

import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.core.Cache
import androidx.lifecycle.MethodCallsLogger
import androidx.tracing.TraceApi18Impl
import com.facebook.appevents.FlushStatistics
import com.facebook.internal.LockOnGetVariable
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.zzamv
import com.google.android.gms.internal.ads.zzdoe
import com.google.android.gms.internal.ads.zzfdy
import com.google.android.gms.internal.ads.zzfem
import com.google.android.gms.internal.ads.zzfet
import com.google.android.gms.internal.appset.zzr
import com.google.android.gms.internal.measurement.zzae
import com.google.android.gms.internal.measurement.zzag
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzaw
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzha
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.platforminfo.LibraryVersion
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MergedFilesTest {
    /**
     * A getter, not a stored value, so each access returns the application of the test that is
     * running.
     */
    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    /** A command family the test registers: it answers its name with a value of its own. */
    private class Answer(name: String, val answer: zzap) : zzaw() {
        // Puts the name into the inherited zza list; d1_scopesAndEvaluation relies on this to
        // resolve a call to first.
        init { zza.add(zzbl(name)) }
        // Ignores the name, the scope and the arguments and always returns the same answer
        // instance.
        override fun zza(name: String, cache: Cache, args: List<zzap>?) = answer
    }

    @Test
    fun d1_dependencyOrderAndCycles() {
        val graph = Cache(2)
        @Suppress("UNCHECKED_CAST")
        val edges = graph.arrayRowPool as SimpleArrayMap<Any, ArrayList<Any>?>
        listOf("a", "b", "c").forEach(graph::addNode)
        edges.put("a", arrayListOf("b", "c"))
        edges.put("b", arrayListOf("c"))
        // Adding a node that already exists keeps the edges it has; otherwise dfs from a would
        // yield only a.
        graph.addNode("a")
        val order = ArrayList<Any>()
        // Worked order: a leads to b, b leads to c, so c is appended, then b; a's own edge to c
        // finds c already done; a comes last.
        graph.dfs("a", order, HashSet<Any>())
        assertEquals(listOf("c", "b", "a"), order)
        edges.put("c", arrayListOf("a"))
        // c→a closes the loop a→b→c→a. A fresh list and set are passed so nothing from the first
        // search carries over.
        assertThrows(RuntimeException::class.java) { graph.dfs("a", ArrayList<Any>(), HashSet<Any>()) }
        val list = graph.emptyList.apply { add("x") }
        // poolList empties the list, and the next emptyList hands back that same instance rather
        // than a new one.
        graph.poolList(list)
        assertSame(list, graph.emptyList)
        assertTrue(list.isEmpty())
    }

    @Test
    fun d1_scopesAndEvaluation() {
        val functions = LockOnGetVariable<Any>(14)
        // Two distinct instances that wrap the same value, so assertSame can tell which one a
        // lookup returned.
        val one = zzag(zzap.zzf)
        val two = zzag(zzap.zzf)
        functions.zzb(Answer("first", one))
        val outer = Cache(null, functions)
        outer.zze("x", one)
        (outer.mIndexedVariables as MutableMap<Any, Any>)["locked"] = one
        outer.zze("locked", two)
        val inner = outer.zza()
        // inner has no x of its own and reads it from outer; a name that neither scope holds
        // throws.
        assertSame(one, inner.zzd("x"))
        assertThrows(IllegalArgumentException::class.java) { inner.zzd("missing") }
        assertFalse(inner.zzh("locked"))
        // zzg on inner changes the x that outer defined instead of shadowing it.
        inner.zzg("x", two)
        assertSame(two, outer.zzd("x"))
        // zzg on a name that no scope defines does not create it in outer, and zze with null then
        // leaves inner without it too.
        inner.zzg("y", one)
        assertFalse(outer.zzh("y"))
        inner.zze("y", null)
        assertFalse(inner.zzh("y"))
        // a call runs the registered family; a block stops at the first zzag result
        assertSame(one, inner.zzb(zzaq("first", arrayListOf())))
        assertSame(zzap.zzf, inner.zzc(zzae(listOf())))
        // The block stops at one, the first zzag result, so the unknown call, which throws when
        // run alone, is never reached.
        assertSame(one, inner.zzc(zzae(listOf(zzaq("first", arrayListOf()), zzaq("unknown", arrayListOf())))))
        assertThrows(IllegalArgumentException::class.java) { inner.zzb(zzaq("unknown", arrayListOf())) }
        // A value that is already a zzag comes back as the same instance.
        assertSame(two, functions.evaluate(inner, two))
    }

    @Test
    fun d1_causeChain() {
        // Keeps only the first frame of each trace, so the frames array checked below has length
        // 1.
        val trim = StackTraceTrimmingStrategy { it.copyOf(1) }
        // Message, class name, trimmed frames and cause each land in their own field; the cause is
        // wrapped as another Cache in the same way.
        val info = Cache(IllegalStateException("outer", RuntimeException("inner")), trim)
        assertEquals("outer", info.optimizedArrayRowPool)
        assertEquals(IllegalStateException::class.java.name, info.arrayRowPool)
        assertEquals(1, (info.solverVariablePool as Array<*>).size)
        val cause = info.mIndexedVariables as Cache
        assertEquals("inner", cause.optimizedArrayRowPool)
        // The inner exception has no cause, so the chain ends with null here.
        assertNull(cause.mIndexedVariables)
    }

    @Test
    fun d2_valueComputedOnTheSdkExecutor() {
        val value = LockOnGetVariable(Callable { "computed" })
        // The latch is released once the callable finishes; 5 seconds bounds the wait so a hang
        // fails instead of blocking.
        assertTrue((value.initLatch as CountDownLatch).await(5, TimeUnit.SECONDS))
        assertEquals("computed", value.storedValue)
        // A throwing callable still releases the latch; the exception does not reach the test and
        // storedValue stays null.
        val failing = LockOnGetVariable<String>(Callable { throw IllegalStateException("no") })
        assertTrue((failing.initLatch as CountDownLatch).await(5, TimeUnit.SECONDS))
        assertNull(failing.storedValue)
    }

    @Test
    fun d2_otherLayoutsDispatch() {
        val loaded = mutableListOf<String>()
        // The two constructor strings reach the callback in order, name first, giving
        // "stub/context".
        LockOnGetVariable<Any>("stub", "context").zza(zzamv { name, value -> loaded += "$name/$value" })
        assertEquals(listOf("stub/context"), loaded)
        val error = IllegalStateException("x")
        val reports = mutableListOf<Any>()
        val host = zzfem()
        // The error path calls zzc with the host, namespace and error; zzbE is left empty because
        // it is not expected to be reached.
        LockOnGetVariable<Any>(zzfdy(host, "ns"), error).zza(object : zzfet {
            override fun zzc(host: zzfem, ns: String, error: Throwable) { reports.addAll(listOf(host, ns, error)) }
            override fun zzbE(host: zzfem, ns: String) {}
        })
        assertEquals(listOf(host, "ns", error), reports)
        val sent = mutableMapOf<String, Any?>()
        // The map passed in is sent with a messageType entry added, under the name
        // sendMessageToNativeJs.
        LockOnGetVariable<Any>(zzdoe { name, message -> sent[name] = message }, mapOf("id" to "7")).zza(true)
        assertEquals(mapOf("messageType" to "validatorHtmlLoaded", "id" to "7"), sent["sendMessageToNativeJs"])
        // A null path gives an in-memory database, which is gone when the test ends.
        val db = android.database.sqlite.SQLiteDatabase.create(null)
        LockOnGetVariable<Any>(com.google.android.gms.internal.ads.zzedq(), "CREATE TABLE t (x INTEGER)").zza_5(db)
        // Counting rows only succeeds if zza_5 ran the CREATE statement; a missing table would
        // throw.
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(db, "t"))
        val handler = Handler(Looper.getMainLooper())
        LockOnGetVariable<Any>(handler, com.google.android.gms.internal.ads.zzavy()).postStatusUpdate(1, 2, 3, 4f)
        // The main looper still has work queued, so the update was posted to the handler rather
        // than run inline.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle)
    }

    @Test
    fun d3_symbolTable() {
        // 16 buckets: below, a hash 16 higher lands in the same bucket as "name".
        val symbols = FlushStatistics(16)
        assertSame("\$ref", symbols.addSymbol("\$ref", 0, 4, "\$ref".hashCode()))
        val name = String(charArrayOf('n', 'a', 'm', 'e'))
        val stored = symbols.addSymbol(name, 0, 4, name.hashCode())
        assertSame(stored, symbols.addSymbol("name", 0, 4, "name".hashCode()))
        // another key in the same bucket gets a copy and does not replace the first
        val other = symbols.addSymbol("xname", 1, 4, "name".hashCode() + 16)
        assertEquals("name", other)
        val chars = "--name--".toCharArray()
        // Offset 2 and length 4 in "--name--" select "name", which finds the entry stored above.
        assertSame(stored, symbols.addSymbol(chars, 2, 4, "name".hashCode()))
        // Same hash but length 3 gives a separate entry, "nam", rather than a false match.
        assertEquals("nam", symbols.addSymbol(chars, 2, 3, "name".hashCode()))
    }

    /**
     * Carries the hint on an ancestor so d4 can check that a hint is taken from above the edit
     * field.
     */
    private class HintLayout(context: android.content.Context) : FrameLayout(context), WithHint {
        override fun getHint(): CharSequence = "Search servers"
    }

    @Test
    fun d4_instantAppAnswerAndInheritedHint() {
        // With cachedContext equal to the context, the cached true is returned without asking the
        // platform.
        TraceApi18Impl.cachedContext = context
        TraceApi18Impl.cachedInstantApp = true
        assertTrue(TraceApi18Impl.isInstantApp(context))
        // Clearing the cached context forces a fresh check, which gives false under Robolectric.
        TraceApi18Impl.cachedContext = null
        assertFalse(TraceApi18Impl.isInstantApp(context))
        val field = EditText(context)
        // The field sits two levels below HintLayout, so the lookup has to pass a plain
        // FrameLayout first.
        HintLayout(context).addView(FrameLayout(context).apply { addView(field) })
        val connection = BaseInputConnection(field, false)
        val info = EditorInfo()
        // The connection is returned unchanged; only EditorInfo is filled in, and only when it has
        // no hint of its own.
        assertSame(connection, TraceApi18Impl.onCreateInputConnection(connection, info, field))
        assertEquals("Search servers", info.hintText)
        val own = EditorInfo().apply { hintText = "own" }
        TraceApi18Impl.onCreateInputConnection(connection, own, field)
        assertEquals("own", own.hintText)
    }

    @Test
    fun d5_mimeTypesAndLookups() {
        assertTrue(androidx.coordinatorlayout.`R$style`.zza("audio/mpeg"))
        assertTrue(androidx.coordinatorlayout.`R$style`.zzb("video/mp4"))
        assertFalse(androidx.coordinatorlayout.`R$style`.zza(null))
        // "mpeg" has no type/subtype separator, and the test expects that to throw.
        assertThrows(IllegalArgumentException::class.java) { androidx.coordinatorlayout.`R$style`.zzc("mpeg") }
        // The null key matches the null entry at index 1 of the keys, which selects "2" from the
        // values.
        assertEquals("2", androidx.coordinatorlayout.`R$style`.zzb(null, arrayOf("a", null), arrayOf("1", "2", "3")))
        // "c" is at index 2, but the values have only two entries, so the result is null rather
        // than an index error.
        assertNull(androidx.coordinatorlayout.`R$style`.zzb("c", arrayOf("a", "b", "c"), arrayOf("1", "2")))
        // Resolves a string resource by name and package instead of by id.
        assertEquals("Cloud VPN", com.google.android.gms.measurement.internal.zzfn.zzb("app_name", context.resources, context.packageName))
        // A null result for "app" with a live context; with a null context the call throws
        // instead.
        assertNull(androidx.coordinatorlayout.`R$style`.zzc(context, "app", null))
        assertThrows(NullPointerException::class.java) { androidx.coordinatorlayout.`R$style`.zzc(null, "app", null) }
    }

    /**
     * Registered under the authority settings.test; key a appears twice so d6 can show that the
     * later row wins.
     */
    class Settings : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("key", "value")).apply { addRow(arrayOf("a", "1")); addRow(arrayOf("a", "2")); addRow(arrayOf("b", "3")) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: android.content.ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun d6_versionsRetriesRowsAndCallbacks() {
        val registrar = MethodCallsLogger(1)
        val versions = registrar.registeredVersions
        @Suppress("UNCHECKED_CAST")
        (registrar.mCalledMethods as MutableSet<LibraryVersion>).add(LibraryVersion("fire-core", "1"))
        assertEquals(1, versions.size)
        assertThrows(UnsupportedOperationException::class.java) { (versions as MutableSet<LibraryVersion>).clear() }

        val retry = Tasks.forResult("retried")
        val client = MethodCallsLogger(zzr(AppSetIdClient { retry }))
        fun failed(code: Int): Task<Any> = Tasks.forException(ApiException(Status(code)))
        // Failure 43001 gives the client's own retry task.
        assertSame(retry, client.then(failed(43001)))
        // 43000 becomes a new failed task with this message.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", (client.then(failed(43000)) as Task<*>).exception!!.message)
        val other = failed(7)
        // Any other failure code passes through as the same task.
        assertSame(other, client.then(other))

        Robolectric.setupContentProvider(Settings::class.java, "settings.test")
        @Suppress("UNCHECKED_CAST")
        val rows = MethodCallsLogger(zzha(context.contentResolver, Uri.parse("content://settings.test/all"))).zza() as Map<String, String>
        assertEquals(mapOf("a" to "2", "b" to "3"), rows)

        val timings = mutableListOf<Pair<Int, Long>>()
        val owner = com.google.android.gms.ads.internal.zzi(object : com.google.android.gms.ads.internal.zzi.Reporter {
            override fun zzh(event: Int, elapsed: Long, a: String?, b: String?, c: String?, label: String?) { timings += event to elapsed }
            override fun zzb(event: Int, elapsed: Long) { timings += event to elapsed }
        })
        // The start time lies 250 ms back, so the single reported elapsed value is at least 250.
        MethodCallsLogger(owner).zzb(3, System.currentTimeMillis() - 250, "label")
        assertTrue(timings.single().second >= 250)

        val generator = com.google.android.gms.ads.nonagon.signalgeneration.zzv()
        // The exception's message is stored under sgf_reason in the generator's zza map.
        MethodCallsLogger(generator).zza(IllegalStateException("no webview"))
        assertEquals("no webview", generator.zza["sgf_reason"])
    }
}

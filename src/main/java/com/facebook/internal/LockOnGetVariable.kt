/*
 * Holds two values, storedValue and initLatch, whose types depend on the constructor that built
 * the object, and does one job per form through the interface methods it implements. Each
 * constructor fixes classId, and zza(Any?) branches on it. The other methods cast the two fields
 * to the types that one particular constructor stores, so calling them on an object built another
 * way throws ClassCastException. The Callable constructor computes storedValue on the SDK executor
 * and releases a latch when done. The Int constructor with 14 builds a name-to-function table that
 * evaluate dispatches through.
 */
package com.facebook.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Handler

import androidx.constraintlayout.core.Cache
import androidx.transition.ViewOverlayApi18

import com.facebook.FacebookSdk
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzagk
import com.google.android.gms.internal.ads.zzalj
import com.google.android.gms.internal.ads.zzamv
import com.google.android.gms.internal.ads.zzaty
import com.google.android.gms.internal.ads.zzatz
import com.google.android.gms.internal.ads.zzavu
import com.google.android.gms.internal.ads.zzavy
import com.google.android.gms.internal.ads.zzbny
import com.google.android.gms.internal.ads.zzcgl
import com.google.android.gms.internal.ads.zzcjx
import com.google.android.gms.internal.ads.zzcki
import com.google.android.gms.internal.ads.zzcnx
import com.google.android.gms.internal.ads.zzcz
import com.google.android.gms.internal.ads.zzda
import com.google.android.gms.internal.ads.zzdgl
import com.google.android.gms.internal.ads.zzdoe
import com.google.android.gms.internal.ads.zzdwm
import com.google.android.gms.internal.ads.zzedq
import com.google.android.gms.internal.ads.zzfdw
import com.google.android.gms.internal.ads.zzfdy
import com.google.android.gms.internal.ads.zzfem
import com.google.android.gms.internal.ads.zzfet
import com.google.android.gms.internal.ads.zzfhd
import com.google.android.gms.internal.ads.zzfml
import com.google.android.gms.internal.ads.zzfoj
import com.google.android.gms.internal.ads.zzfpx
import com.google.android.gms.internal.ads.zzfqc
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzav
import com.google.android.gms.internal.measurement.zzaw
import com.google.android.gms.internal.measurement.zzay
import com.google.android.gms.internal.measurement.zzaz
import com.google.android.gms.internal.measurement.zzbc
import com.google.android.gms.internal.measurement.zzbh
import com.google.android.gms.internal.measurement.zzbi
import com.google.android.gms.internal.measurement.zzbj
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.tasks.zzac

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

class LockOnGetVariable<T>
    :zzcgl, zzalj, zzaty, zzdgl<Any?>, zzcnx, zzfdw{
    /**
     * Second value. Depending on the constructor it is a latch, string, map, callback, throwable
     * or the fallback function table.
     */
    var initLatch: Any? = null
    /**
     * First value. Depending on the constructor it is a context, handler, map or other object, or
     * the Callable's result once that finishes.
     */
    var storedValue: T? = null
    /**
     * Set once in each constructor and read only by zza(Any?) to pick its branch.
     */
    val classId:Int

    constructor(storedValue: Context, initLatch: String){
        classId = 1
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzcz, initLatch: String){
        classId = 4
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    /**
     * Only 14 and 12 get their own setup. Any other number, including ones the typed constructors
     * use, takes the else branch while still storing that number as classId.
     */
    constructor(i:Int){
        classId = i
        when(i) {
            14 ->{
                this.storedValue = HashMap<Any?, Any?>() as T?
                initLatch = zzbj()
                // Registration order matters: zzb overwrites an earlier entry with the same name,
                // so on a duplicate name the function registered later wins.
                zzb(zzav())
                zzb(zzay())
                zzb(zzaz())
                zzb(zzbc())
                zzb(zzbh())
                zzb(zzbi())
                zzb(zzbk())
            }
            12 ->{
                val state = zzfhd()
                this.storedValue = state as T?
                initLatch = ViewOverlayApi18(state)
            }
            else ->{
                this.storedValue = zzfqc.zza as T
                val placeholder: zzfml<Any> = zzfoj.zza
                initLatch = zzfpx.zza
            }
        }
    }

    constructor(storedValue: Handler, initLatch: zzavy){
        classId = 3
        // Throws NullPointerException for a null handler before any field is assigned.
        Objects.requireNonNull(storedValue)
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzdoe, initLatch: Map<*,*>){
        classId = 9
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: String, initLatch: String){
        classId = 8
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: String, initLatch: Array<String>){
        classId = 13
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzcz, initLatch: zzagk){
        classId = 5
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzbny, initLatch: Runnable){
        classId = 7
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzedq, initLatch: String){
        classId = 10
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzcki, initLatch: zzaty){
        classId = 6
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(storedValue: zzfdy, initLatch: Throwable){
        classId = 11
        this.storedValue = storedValue as T?
        this.initLatch = initLatch
    }

    constructor(callable: Callable<T>){
        classId = 0
        // Created before the task is submitted, so the latch already exists even if the executor
        // runs the task at once.
        initLatch = CountDownLatch(1)
        // The callable runs on the SDK executor rather than the constructing thread, so
        // storedValue stays null until it finishes.
        FacebookSdk.getExecutor().execute(FutureTask(Callable<Any?> {
            // The countdown sits in finally, so a waiter is released even if the callable throws;
            // storedValue then stays null.
            try {
                storedValue = callable.call()
            } finally {
                (initLatch as CountDownLatch?)?.countDown()
            }
            null
        }))
    }

    /**
     * Needs the zzcki/zzaty form (classId 6). It calls zza_7 on the stored zzaty and wraps that
     * result together with fields of the zzcki and the zzcki itself.
     */
    override fun zza_7():zzatz{
        val storedValue = storedValue as zzcki
        val initLatch = initLatch as zzaty
        return zzcjx(storedValue.zzd, initLatch.zza_7(), storedValue.zzr, storedValue.zzs_2, storedValue, zzdwm(storedValue))
    }

    /**
     * Indexes the function under the string form of each name it lists. A map entry is replaced
     * when the same name comes again.
     */
    open fun zzb(function: zzaw){
        for(entry: zzbl in function.zza){
            val key = entry.zzaq.toString()

            (storedValue as MutableMap<String, zzaw>)[key] = function
        }
    }


    /**
     * Values that are not a zzaq come back unchanged. A zzaq call goes to the function registered
     * for its name, or else to the zzbj fallback kept in initLatch; the cache and argument list
     * are passed through either way.
     */
    open fun evaluate(cache: Cache, value: zzap): zzap{

        zzac.zzc(cache)
        if(value !is zzaq){
            return value
        }

        val subVal = value as zzaq
        val args:ArrayList<zzap>? = subVal.zzb
        val func = subVal.zza
        return if((storedValue as Map<*, *>).containsKey(func))
            ((storedValue as Map<*, *>)[func] as zzaw).zza(func, cache, args)
        else
            (initLatch as zzbj).zza(func, cache, args)
    }

    /**
     * classId 4 and 5 only cast the argument, which throws ClassCastException if it is not a zzda.
     * classId 8 passes both stored strings to the zzamv.
     */
    override fun zza(o: Any?) {
        when(classId){
            5->{
                (o as zzda)
            }
            4->{
                (o as zzda)
            }
            8 ->{
                val stub = this.storedValue as String
                val context = this.initLatch as String
                val loader = o as zzamv
                loader.zzbC(stub, context)
            }
            else ->{
                // Every classId other than 4, 5 and 8 lands here and expects the zzfdy/Throwable
                // form (classId 11).
                val stub = this.storedValue as zzfdy
                val context = this.initLatch as Throwable
                val listener = o as zzfet
                val host = stub.zza
                val ns = stub.zzb
                listener.zzc(host as zzfem, ns, context)
            }
        }
    }

    /**
     * Needs the zzedq/String form (classId 10). initLatch is the query run against the given
     * database, and the result is always null.
     */
    override fun zza_5(o: Any?): Any? {
        val query = this.initLatch as String
        zzedq.zzi(o as SQLiteDatabase, query)
        return null
    }

    /**
     * Needs the Context/String form (classId 1). The context, the stored string and the message
     * all go to zzs.zzN.
     */
    override fun zza(message: String) {
        val config = zzt.zza
        val stamp = config.zzd
        zzs.zzN(this.storedValue as Context, this.initLatch as String, message)
    }



    /**
     * Needs the zzdoe/Map form (classId 9). The map should hold the id under the key "id"; if it
     * does not, a null id is sent.
     */
    override fun zza(value: Boolean) {
        val source = storedValue as zzdoe
        val tag = initLatch as Map<*, *>
        Objects.requireNonNull(source)
        val b = HashMap<String?, String?>()
        b["messageType"] = "validatorHtmlLoaded"
        b["id"] = tag["id"] as String?
        source.zzb.zzg("sendMessageToNativeJs", b)
    }


    /**
     * Needs the Handler form (classId 3). The zzavu built from this object and the four arguments
     * runs later on the handler's thread, not during this call.
     */
    open fun postStatusUpdate(adminIds: Int, chatId: Int, status: Int, totalRetransmissionCount: Float) {
        (storedValue as Handler).post(zzavu(this, adminIds, chatId, status, totalRetransmissionCount))
    }
}

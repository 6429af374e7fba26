/*
 * Bundles several unrelated callbacks into one class, chosen by the constructor. They cover the
 * VPN permission result, running one SQL statement, loading a downloaded ML model file, and two
 * task continuations for Crashlytics reports and Remote Config. onActivityResult stops any live
 * VPN and may start a new connection. onComplete reads a little-endian tensor file into MTensor
 * weights, renames them through Model.mapping, builds a Model and gives it with a rule file to
 * each task handler. then() branches on classId, so classId decides which continuation runs.
 */
package com.pelmezo.cloudapp.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.app.App
import org.json.JSONException
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * Each constructor fixes classId and target together: 0 MainActivity, 2 handler list, 3 SQL
 * statement, 4 report coordinator, 5 remote config. Each callback method casts target to its own type, so use an
 * instance only through the interface matching its constructor.
 */
class MainActivityCallback private constructor(
    private val classId: Int,
    private val target: Any?
) : ActivityResultCallback<Boolean>,
    Function<SupportSQLiteDatabase, Any?>,
    FileDownloadTask.Callback,
    Continuation<Any?, Boolean> {

    /**
     * Only classId 4 takes the Crashlytics branch of then(); every other id falls into the Remote
     * Config branch.
     */
    constructor(coordinator: SessionReportingCoordinator) : this(4, coordinator)

    constructor(config: FirebaseRemoteConfig) : this(5, config)

    constructor(activity: MainActivity) : this(0, activity)

    constructor(slaves: List<ModelManager.TaskHandler>) : this(2, slaves)

    constructor(sql: String) : this(3, sql)

    /**
     * Runs the SQL string given to the String constructor against the database and always returns
     * null, so the function is used only for its side effect.
     */
    override fun apply(input: SupportSQLiteDatabase): Any? {
        val sql = target as String
        input.execSQL(sql)
        return null
    }

    /**
     * 申请权限后回调函数
     * 根据当前连接状态，进行相关操作
     * */
    override fun onActivityResult(result: Boolean) {
        val activity = target as MainActivity

        // Becomes true when ThunderCore reports Connected or, failing that, when the first network
        // listed by ConnectivityManager carries the VPN transport.
        var vpnConnected = false
        // 先查看是否连接上 VPN
        if (ThunderCore.vpnState == BaseService.State.Connected) {
            vpnConnected = true
        } else {
            val connectivityManager = App.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no networks listed the loop body never runs and vpnConnected stays false.
            for (network in connectivityManager.allNetworks) {
                val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
                // 只检查第一个网络
                vpnConnected =
                    capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                break
            }
        }

        // 连接上 VPN，将它断开
        if (vpnConnected) {
            // isReconnect is set before the service is stopped, so it is already true when the
            // stop takes effect.
            activity.isReconnect = true
            Core.stopService()
        }

        // 再次判断 是否申请权限
        if (!result) {
            // A new connection starts only when result is false and the active network reports
            // connected. A null activeNetworkInfo counts as offline and shows the toast, and a
            // true result does neither.
            val connectivity =
                App.instance
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            val connected =
                connectivity!!.activeNetworkInfo != null && connectivity.activeNetworkInfo!!.isConnected

            if (!connected) {
                Toast.makeText(activity, "No internet connection.", Toast.LENGTH_SHORT).show()
            } else {
                PrintManager.logEvent(PrintManager.links_click, null)
                // The state moves to Connecting before connect() is launched, and the returned job
                // is kept in ThunderCore.connectJob.
                ThunderCore.changeState(BaseService.State.Connecting)

                ThunderCore.connectJob = activity.connect()
            }
        }
    }

    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelManager.TaskHandler>

        // 模型文件: 4 字节小端 JSON 长度, JSON 形状表, 之后依次为各张量的浮点数据
        var weights: HashMap<String, MTensor>? = null
        // The whole parse is skipped when CrashShieldHandler has already flagged Utils; weights
        // then stays null and no model is built.
        if (!CrashShieldHandler.isObjectCrashing(Utils::class.java)) {
            try {
                try {
                    val stream = FileInputStream(file)
                    // available() is taken as the file size; the buffer is sized from it and
                    // readFully fills it completely.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // A file shorter than the 4-byte length header yields no weights.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        // offset starts just past the JSON, e.g. a 100-byte JSON puts the first
                        // tensor at byte 104.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            // Sorting means tensor blocks are consumed in ascending key order,
                            // whatever order the JSON lists its names in.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, MTensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = json.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // count is the product of the dimensions, e.g. shape [2, 3] gives
                                // 6 floats, so size is 24 bytes and the next block starts 24 bytes
                                // later.
                                var count = 1
                                for (j in shape.indices) {
                                    shape[j] = shapeArray.getInt(j)
                                    count *= shape[j]
                                }
                                val size = count * 4
                                val next = offset + size
                                // 数据不足，整个文件作废
                                if (next > available) {
                                    complete = false
                                    break
                                }
                                val buffer = ByteBuffer.wrap(bytes, offset, size)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = MTensor(shape)
                                // The floats are bulk-copied from the little-endian slice into the
                                // tensor's own data array.
                                buffer.asFloatBuffer().get(tensor.data, 0, count)
                                parsed[key] = tensor
                                offset = next
                            }
                            // weights is set only when every tensor fit inside the file; a partial
                            // set is dropped.
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 无法解析的模型文件不产生模型
                }
            } catch (e: Throwable) {
                // Only non-Exception throwables reach here, because the inner catch takes every
                // Exception; they are reported against Utils and weights stays null.
                CrashShieldHandler.handleThrowable(e, Utils::class.java)
            }
        }

        // 按映射表重命名权重
        var renamed: HashMap<String, MTensor>? = null
        if (weights != null) {
            // When Model is flagged as crashing or reading mapping throws, mapping is null, and by
            // the rule below renamed stays null.
            val mapping: Map<String, String>? =
                if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                    try {
                        Model.mapping
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, Model::class.java)
                        null
                    }
                } else {
                    null
                }
            val result = HashMap<String, MTensor>()
            var valid = true
            // Keys absent from the mapping keep their name; a key mapped to null, or no mapping at
            // all, discards the whole set.
            for ((key, value) in weights) {
                // E.g. with mapping {a -> b}, key a is stored as b while an unmapped key c stays
                // c. If two keys end with the same name, the one iterated later replaces the
                // other.
                var name = key
                if (mapping?.containsKey(key) == true) {
                    val mapped = mapping[key]
                    if (mapped == null) {
                        valid = false
                        break
                    }
                    name = mapped
                }
                result[name] = value
            }
            renamed = if (valid && mapping != null) result else null
        }

        val model: Model? = if (renamed == null) {
            null
        } else {
            try {
                // A failing Model constructor is treated like missing weights: model is null and
                // no handler is changed.
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        }

        if (model != null) {
            for (handler in slaves) {
                // Rule files are kept in the ML directory under useCase_versionId_rule, e.g.
                // useCase X with versionId 3 gives X_3_rule.
                val ruleFileName = "${handler.useCase}_${handler.versionId}_rule"
                val ruleUri = handler.ruleUri
                // Assigns the shared model and the rule file to this handler, either right away or
                // once the rule download finishes.
                val onRuleReady = object : FileDownloadTask.Callback {
                    override fun onComplete(file: File) {
                        handler.model = model
                        handler.ruleFile = file
                    }
                }
                val ruleFile = File(Utils.getMlDir(), ruleFileName)
                // 规则文件不存在时先下载
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, onRuleReady).execute()
                    // continue stops onRuleReady from also running immediately with a file that
                    // does not exist yet.
                    continue
                }
                // Reached when the rule file already exists or ruleUri is null; in the latter case
                // the handler gets a File that may not exist.
                onRuleReady.onComplete(ruleFile)
            }
        }
    }

    /**
     * For classId 4 the task result is a CrashlyticsReportWithSessionId. Success logs it, deletes
     * its report file and returns true; failure logs the task exception and returns false.
     */
    override fun then(task: Task<Any?>): Boolean {
        when (classId) {
            4 -> {
                if (task.isSuccessful) {
                    val result = task.result as CrashlyticsReportWithSessionId
                    val logger = Logger.DEFAULT_LOGGER
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
                    val reportFile = result.reportFile
                    // A failed delete is only logged; the method still returns true.
                    if (reportFile.delete()) {
                        logger.d("Deleted report file: " + reportFile.path)
                    } else {
                        logger.w("Crashlytics could not delete report file: " + reportFile.path)
                    }
                    return true
                }
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                return false
            }
            else -> {
                // Any classId other than 4 runs this branch, which treats target as a
                // FirebaseRemoteConfig.
                val config = target as FirebaseRemoteConfig
                if (!task.isSuccessful) {
                    return false
                }
                // On success the cached fetched-config task is reset to a null result and its
                // backing file is deleted, each under the lock of its own object.
                val fetchedConfigsCache = config.fetchedConfigsCache
                synchronized(fetchedConfigsCache) {
                    fetchedConfigsCache.cachedContainerTask = Tasks.forResult(null)
                }
                val storageClient = fetchedConfigsCache.storageClient
                synchronized(storageClient) {
                    storageClient.context.deleteFile(storageClient.fileName)
                }
                // Once the task has succeeded the method returns true, even if the result is null
                // or the ABT update fails; those cases are only logged.
                if (task.result != null) {
                    val abtExperiments = (task.result as ConfigContainer).abtExperiments
                    if (config.firebaseAbt != null) {
                        try {
                            val experimentInfoMaps = FirebaseRemoteConfig.toExperimentInfoMaps(abtExperiments)
                            config.firebaseAbt.replaceAllExperiments(experimentInfoMaps)
                        } catch (e: JSONException) {
                            Log.e(
                                "FirebaseRemoteConfig",
                                "Could not parse ABT experiments from the JSON response.",
                                e
                            )
                        } catch (e: AbtException) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                }
                return true
            }
        }
    }
}

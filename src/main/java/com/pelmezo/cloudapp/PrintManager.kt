/*
 * Firebase Analytics front whose init runs on first access: it sets the device region user
 * property and logs the launch events before any caller's event goes out. The region and a
 * first-launch flag persist in the default MMKV store, and logEvent forwards each named event with
 * optional string parameters.
 */
package com.pelmezo.cloudapp

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.pelmezo.cloudapp.app.App
import java.util.Locale
import timber.log.Timber

object PrintManager {
    val mFirebaseAnalytics: FirebaseAnalytics

    /**
     * 设备所处的地区
     */
    const val device_city = "device_city"

    //app启动
    const val frontPage = "frontPage"

    //服务器列表选择了服务器
    const val frontPage_selectionSkip = "frontPage_selectionSkip"

    //app回到前台
    const val frontPage_back = "frontPage_back"

    //连接页面点击了几次连接按钮
    const val links_click = "links_click"

    //链接成功
    const val links_true = "links_true"

    //2-5次连接成功
    const val links_true2 = "links_true2"

    //权限弹出页
    const val vAppear = "vAppear"

    //同意权限
    const val vAllow = "vAllow"

    //未连接服务器活跃
    const val rPage_links = "rPage_links"

    //已连接服务器活跃
    const val rPage_unlinks = "rPage_unlinks"

    //断开连接
    const val unlinks_click = "unlinks_click"
    const val coldNow = "coldNow"
    const val hotNow = "hotNow"

    //第一次启动成功
    const val launch_one = "launch_one"

    init {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
        // The region is stored on first run, so a later locale change leaves it as it was; a US
        // locale gives "US".
        var cityName = MMKV.defaultMMKV().decodeString(device_city, "")
        if (cityName.isNullOrEmpty()) {
            cityName = Locale.getDefault().country
            MMKV.defaultMMKV().encode(device_city, cityName)
        }
        mFirebaseAnalytics.setUserProperty(device_city, cityName)
        Timber.e("FireBase: name=${device_city}  value=${cityName}")
        // The flag defaults to true, so launch_one goes out only on the first run against a fresh
        // store.
        if (MMKV.defaultMMKV().decodeBool("first", true)) {
            logEvent(launch_one)
            MMKV.defaultMMKV().encode("first", false)
        }
        // coldNow is logged each time the object initialises, which is once per process.
        logEvent(coldNow)
    }

    fun logEvent(name: String, param: Map<String, String>? = null) {
        val bundle = Bundle()
        // Each parameter becomes a string extra, and a null map sends an empty Bundle.
        param?.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        mFirebaseAnalytics.logEvent(name, bundle)
        if (param != null) {
            Timber.e("FireBase: name=${name} value=${Gson().toJson(param)}")
        } else {
            Timber.e("FireBase: name=${name}")
        }
    }

}

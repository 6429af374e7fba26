/*
 * Chooses and loads one ad for a requested position. send reads the ad list and the show and click
 * limits from a Base64-encoded JSON value in remote config, and uses an embedded Base64 JSON copy
 * when any step of that parse throws. It then keeps only the entries for the quest's position,
 * ordered by descending priority. preLoad walks that list one entry at a time: it stops when a
 * limit is hit or the position already has a cache, and otherwise loads the head entry, either
 * adding the result to AdReader.cacheAdLists or recursing with the remaining entries. The quest's
 * isLoading flag stays true from send until one of these paths clears it and invokes quest.method.
 */
package com.pelmezo.cloudapp.adCore

import android.app.Activity
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmezo.cloudapp.RemoteConfig
import com.pelmezo.cloudapp.app.App
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

object RequestHelper {
    /**
     * 发送广告请求
     * @param quest 广告请求
     * @param back 结束回调
     * */
    fun send(
        quest: AdQuest,
        activity: Activity,
        reload: Boolean = true,
        back: (() -> Unit)? = null
    ) {
        // The callback is stored before the busy check. A call made while a load is running
        // therefore replaces the earlier callback, so the running load invokes the newest one, and
        // the new call itself returns at the check below.
        quest.method = back
        if (!quest.isLoading.get()) {
            quest.isLoading.set(true)
        }else return

        val adPosition = quest.adPosition
        //读取远程广告配置
        val remoteResult = runCatching {
            val remoteList = ArrayList<AdBean>()
            if (RemoteConfig.instance == null) {
                RemoteConfig.instance = RemoteConfig()
            }
            val remoteConfig = RemoteConfig.instance!!.remoteConfig
            val bytes = Base64.decode(remoteConfig.getString("remote_ads"), Base64.DEFAULT)
            val parseObject = JSON.parseObject(String(bytes, Charsets.UTF_8))
            // The limits are written to AdReader before the ad entries are parsed, so they stay
            // updated even when a later entry throws; the fallback parse then writes them again.
            AdReader.limitShow = parseObject.getInteger("limitShow")
            AdReader.limitClick = parseObject.getInteger("limitClick")
            val jsonArray = parseObject.getJSONArray("ads")
            for (item in jsonArray) {
                // Array elements that are not JSON objects are skipped without error.
                if (item is JSONObject) {
                    val adBean = AdBean()
                    adBean.id = item.getString("id")
                    adBean.platform = item.getString("platform")
                    // A missing priority becomes 0, so that entry is tried after entries with
                    // priority 1.
                    adBean.priority = item.getInteger("priority") ?: 0
                    adBean.position = AdPosition.valueOf(item.getString("position"))
                    adBean.type = item.getString("type")
                    remoteList.add(adBean)
                }
            }
            remoteList
        }
        //远程配置不可用时读取本地配置
        val list: List<AdBean> = if (remoteResult.isFailure) {
            // Gson maps each object of the embedded "ads" array onto AdBean fields by key name. If
            // decoding or mapping throws, the list is empty and preLoad finishes at once by
            // invoking the callback.
            runCatching {
                val bytes = Base64.decode(
                    "ewogICJsaW1pdFNob3ciOiAyMCwKICAibGltaXRDbGljayI6ICI4IiwKICAiYWRzIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi04MDM4NTM1NDU5OTAxMjgwLzM3MjY2NTgyOTUiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAicGxhdGZvcm0iOiAiYWRtb2IiLAogICAgICAicG9zaXRpb24iOiAibG9hZGluZyIsCiAgICAgICJ0eXBlIjogInNjcmVlbiIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzg1MzU0NTk5MDEyODAvODQwNDI2OTkwMiIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJwbGF0Zm9ybSI6ICJhZG1vYiIsCiAgICAgICJwb3NpdGlvbiI6ICJsb2FkaW5nIiwKICAgICAgInR5cGUiOiAic2NyZWVuIgogICAgfQogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi04MDM4NTM1NDU5OTAxMjgwLzk1MjU3Nzk4ODEiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAicGxhdGZvcm0iOiAiYWRtb2IiLAogICAgICAicG9zaXRpb24iOiAiY29ubmVjdCIsCiAgICAgICJ0eXBlIjogInNjcmVlbiIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzg1MzU0NTk5MDEyODAvMTY0NzI4OTg2MCIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJwbGF0Zm9ybSI6ICJhZG1vYiIsCiAgICAgICJwb3NpdGlvbiI6ICJjb25uZWN0IiwKICAgICAgInR5cGUiOiAic2NyZWVuIgogICAgfSwKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItODAzODUzNTQ1OTkwMTI4MC80MDgxODgxNTE3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInBsYXRmb3JtIjogImFkbW9iIiwKICAgICAgInBvc2l0aW9uIjogInJlc3VsdCIsCiAgICAgICJ0eXBlIjogInNtYWxsIgogICAgfSwKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItODAzODUzNTQ1OTkwMTI4MC83NjM3OTgzMTQwIiwKICAgICAgInByaW9yaXR5IjogMiwKICAgICAgInBsYXRmb3JtIjogImFkbW9iIiwKICAgICAgInBvc2l0aW9uIjogInJlc3VsdCIsCiAgICAgICJ0eXBlIjogInNtYWxsIgogICAgfSwKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItODAzODUzNTQ1OTkwMTI4MC83NDQ2NDExNDU2IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInBsYXRmb3JtIjogImFkbW9iIiwKICAgICAgInBvc2l0aW9uIjogImhvbWUiLAogICAgICAidHlwZSI6ICJzbWFsbCIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzg1MzU0NTk5MDEyODAvMjE5NDA4NDc3MyIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJwbGF0Zm9ybSI6ICJhZG1vYiIsCiAgICAgICJwb3NpdGlvbiI6ICJob21lIiwKICAgICAgInR5cGUiOiAic21hbGwiCiAgICB9LAogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi04MDM4NTM1NDU5OTAxMjgwLzQzMDc0MjgwMTYiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAicGxhdGZvcm0iOiAiYWRtb2IiLAogICAgICAicG9zaXRpb24iOiAiYmFjayIsCiAgICAgICJ0eXBlIjogInNjcmVlbiIKICAgIH0sCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzg1MzU0NTk5MDEyODAvODIxODc1Mjg2MiIsCiAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICJwbGF0Zm9ybSI6ICJhZG1vYiIsCiAgICAgICJwb3NpdGlvbiI6ICJiYWNrIiwKICAgICAgInR5cGUiOiAic2NyZWVuIgogICAgfQogIF0KfQ==",
                    Base64.DEFAULT
                )
                val parseObject = JSON.parseObject(String(bytes, Charsets.UTF_8))
                AdReader.limitShow = parseObject.getInteger("limitShow")
                AdReader.limitClick = parseObject.getInteger("limitClick")
                val jsonArray = parseObject.getJSONArray("ads")
                val type = object : TypeToken<List<AdBean>>() {}.type
                Gson().fromJson<List<AdBean>>(jsonArray.toJSONString(), type)
            }.getOrDefault(emptyList())
        } else {
            remoteResult.getOrDefault(emptyList())
        }
        //按优先级排序
        val sortList = list
            .filter { it.position == adPosition }
            .sortedBy { -it.priority }
            .toMutableList()
        // When AdReader.isLimit reports a limit, no entry is loaded. The flag is cleared before
        // the callback runs, so the callback can start a new send.
        if (AdReader.isLimit()) {
            //超限提示
            quest.isLoading.set(false)
            quest.method?.invoke()
        } else {
            //查看缓存是否存在
            preLoad(activity, quest, sortList)
        }
    }

    /**
     * Consumes sortList from the front, one entry per call, so each entry is tried at most once
     * per send, and an empty list ends the chain. send builds the list in descending priority by
     * negating the sort key: priorities 1, 2, 0 become -1, -2, 0 and sort as 2, 1, 0.
     */
    fun preLoad(activity: Activity, quest: AdQuest, sortList: MutableList<AdBean>) {
        val firstItem = sortList.removeFirstOrNull()
        if (firstItem == null) {
            quest.isLoading.set(false)
            quest.method?.invoke()
            return
        }
        var needLoad = false
        //超限提示
        if (AdReader.isLimit()) {
            quest.isLoading.set(false)
            quest.method?.invoke()
        } else if (AdReader.isEmpty(quest.adPosition)) {
            needLoad = true
        } else {
            // This branch never loads. It only logs the unexpired cached entry with the lowest
            // priority number for this position and then finishes. The age filter decides only
            // which entry is logged; whether loading is skipped rests on AdReader.isEmpty.
            val adPosition = quest.adPosition
            val list = AdReader.cacheAdLists
                .filter {
                    it.adBean.position == adPosition
                }
                .filter { item ->
                    //判断是否过期
                    val diff = System.currentTimeMillis() - item.createTime
                    // 3000000 ms is 50 minutes; entries created earlier than that are left out of
                    // the logged choice.
                    diff < 3000000
                }
                .sortedBy { it.adBean.priority }.toMutableList()
            val ad = list.firstOrNull()
            Timber.e("${quest.adPosition.name} 存在缓存 id==${ad?.adBean?.id} priority=${ad?.adBean?.priority}")
            quest.isLoading.set(false)
            quest.method?.invoke()
        }
        if (needLoad) {
            Timber.e(
                "${firstItem.position} 开始加载广告 priority=${firstItem.priority}  id=${firstItem.id}"
            )
            // Each load gets its own SupervisorJob scope on Dispatchers.Main, so the code after
            // the suspension, including the cache insert and the recursive preLoad call, runs on
            // the main thread.
            val job = SupervisorJob()
            val scope = CoroutineScope(Dispatchers.Main + job)
            scope.launch {
                //请求广告
                // Each load path resumes the continuation through a single callback; resuming the
                // same continuation twice throws IllegalStateException.
                val ad = suspendCancellableCoroutine<ThunderAd?> { continuation ->
                    if (firstItem.type == "screen") {
                        // Entries of type "screen" load as interstitials; every other type value
                        // goes to the native branch below.
                        val adRequest = AdRequest.Builder().build()
                        // The ad loads with the application context from App.instance; the
                        // activity parameter is only passed along to the next preLoad call.
                        InterstitialAd.load(
                            App.instance,
                            firstItem.id,
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    Timber.e(
                                        "${firstItem.position} 加载失败 priority=${firstItem.priority}  id=${firstItem.id} ${adError.zzb}"
                                    )
                                    continuation.resume(null)
                                }

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    Timber.e(
                                        "${firstItem.position} 加载成功 priority=${firstItem.priority}  id=${firstItem.id}"
                                    )
                                    // Wrapping the interstitial with its AdBean keeps position and
                                    // priority on the cache entry, which the cache lookup above
                                    // filters and sorts by.
                                    val myAd = ThunderInterAd(firstItem).apply {
                                        mInterstitialAd = interstitialAd
                                    }
                                    continuation.resume(myAd)
                                }
                            }
                        )
                    } else {
                        // The native path resumes through this lambda from two places.
                        // RequestHelperLambda0, built with the native-ad constructor, calls it
                        // with the ad on success, and onAdFailedToLoad calls it with null.
                        val callBack: (ThunderAd?) -> Unit = {
                            continuation.resume(it)
                        }
                        val myAd = ThunderNativeAd(firstItem)
                        val adLoader = AdLoader.Builder(App.instance, firstItem.id)
                            .forNativeAd(RequestHelperLambda0(myAd, callBack, firstItem))
                            .withAdListener(object : AdListener() {
                                override fun onAdClicked() {
                                    // Native clicks and impressions update AdReader through
                                    // CheckType.click or CheckType.show; each log line then reads
                                    // the updated total.
                                    AdReader.update(CheckType.click)
                                    Timber.e(
                                        "${firstItem.position.name} 广告点击了 id==${firstItem.id} priority=\$${firstItem.priority} platform=\$${firstItem.platform} 已点击次数:${AdReader.totalClickTimes}"
                                    )
                                }

                                override fun onAdClosed() {
                                }

                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    callBack.invoke(null)
                                    Timber.e(
                                        "${firstItem.position} 加载失败 priority=${firstItem.priority}  id=${firstItem.id} ${adError.zzb}"
                                    )
                                }

                                override fun onAdImpression() {
                                    AdReader.update(CheckType.show)
                                    Timber.e(
                                        "${firstItem.position.name} 广告展示了 id==${firstItem.id} priority=\$${firstItem.priority} platform=\$${firstItem.platform} 已展示次数:${AdReader.totalShowTimes}"
                                    )
                                }
                            })
                            .build()
                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                }
                // A loaded ad goes into the shared cache and ends the chain. A null result, from a
                // failed load on either path, moves on to the next entry of sortList.
                if (ad != null) {
                    AdReader.cacheAdLists.add(ad)
                    quest.isLoading.set(false)
                    quest.method?.invoke()
                } else {
                    //加载失败，继续尝试列表中的下一个广告
                    preLoad(activity = activity, quest = quest, sortList = sortList)
                }
            }
        }
    }

}

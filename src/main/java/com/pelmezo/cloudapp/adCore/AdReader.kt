/*
 * Keeps the loaded ads in memory and daily show and click counts in an MMKV store; getAd hands out
 * the highest-priority unexpired ad for a page unless a count has reached its limit, and the ad
 * classes call update to raise the counts.
 */
package com.pelmezo.cloudapp.adCore

import com.tencent.mmkv.MMKV

import timber.log.Timber

/**
 * One shared request object per ad position.
 */
val loading = AdQuest(AdPosition.loading)
val connect = AdQuest(AdPosition.connect)
val result = AdQuest(AdPosition.result)
val home = AdQuest(AdPosition.home)
val back = AdQuest(AdPosition.back)

object AdReader {

    private val mmkv = MMKV.mmkvWithID("thunder_ad_store")

    val cacheAdLists = mutableListOf<ThunderAd>()

    private const val KEY_TOTAL_CLICK: String = "total_click_time"
    private const val KEY_TOTAL_SHOW: String = "total_show_time"


    init {
        val open = mmkv.decodeLong("app_open_time", 0)
        if (open == 0L) {
            mmkv.encode("app_open_time", System.currentTimeMillis())
        } else {
            // reset the counters once a day
            if (System.currentTimeMillis() - open >= 86400000L) {
                mmkv.clear()
                mmkv.encode("app_open_time", System.currentTimeMillis())
            }
        }
    }


    /**
     * 获取点击次数
     */
    val totalClickTimes: Int
        get() = mmkv.decodeInt(KEY_TOTAL_CLICK, 0)

    /**
     * 获取展示次数
     */
    val totalShowTimes: Int
        get() = mmkv.decodeInt(KEY_TOTAL_SHOW, 0)
    var limitShow = 0
    var limitClick = 0

    /**
     * true 不在展示广告 false可以展示广告
     */
    fun isLimit(): Boolean {
        var flag = false
        // Both limits start at 0 and no count is below 0, so every call is limited until both
        // limits are set above the current counts.
        if (totalShowTimes >= limitShow || totalClickTimes >= limitClick) {
            Timber.e("loading  connect result home back  limit show ")
            flag = true
        }
        return flag
    }

    // cached ads are only used within 50 minutes of loading
    fun getAd(position: AdPosition) = if (cacheAdLists.isEmpty()) {
        null
    } else if (isLimit()) {
        null
    } else {
        cacheAdLists.filter { it.adBean.position == position }
            .filter { (System.currentTimeMillis() - it.createTime) < 3000000L }
            .sortedBy {
                -it.adBean.priority
            }.firstOrNull()?.also {
                cacheAdLists.remove(it)
            }
    }

    fun isEmpty(adPosition: AdPosition)=cacheAdLists.filter {
        it.adBean.position==adPosition && (System.currentTimeMillis() - it.createTime) < 3000000L
    }.isEmpty()

    fun update(type: CheckType) {
        if (type == CheckType.show) {
            mmkv.encode(KEY_TOTAL_SHOW, totalShowTimes + 1)
        } else {
            mmkv.encode(KEY_TOTAL_CLICK, totalClickTimes + 1)
        }

    }

}

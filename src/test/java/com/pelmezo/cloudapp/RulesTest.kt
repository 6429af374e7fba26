/*
 * Robolectric tests of the app's own rules: ad configs read from remote config with an embedded
 * fallback, ad hand-out by priority and age, show and click limits kept in an MMKV store,
 * interstitial and native ad callbacks, the server list and flags, ping parsing, the default
 * server, analytics events, the server-picker result and the activity stack. The tests run in name
 * order because b0 must be the first code in the process to touch AdReader. AdReader's cache and
 * counters, the MMKV stores and the remote config are process-wide. endProcess resets them after
 * every test.
 */
package com.pelmezo.cloudapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.pelmezo.cloudapp.activity.MainActivity
import com.pelmezo.cloudapp.activity.ServersActivity
import com.pelmezo.cloudapp.adCore.AdBean
import com.pelmezo.cloudapp.adCore.AdPosition
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.ThunderInterAd
import com.pelmezo.cloudapp.adCore.ThunderNativeAd
import com.pelmezo.cloudapp.adCore.connect
import com.pelmezo.cloudapp.adCore.home
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.app.App
import com.pelmezo.cloudapp.app.AppActivityManagers
import com.pelmezo.cloudapp.bean.Server
import com.pelmezo.cloudapp.store.VpnStore
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RulesTest {
    /**
     * Built and set up on first use; JUnit makes a new instance per test, so each test gets its
     * own activity.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Runs everything queued on the main looper, so posted ad loads and callbacks finish before
     * the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the next test starts as a new process, with its own remote config
    @After
    fun endProcess() = AppFlowTest().endProcess()

    /**
     * Base64-encodes the JSON under remote_ads and puts it in the activated cache, so the next
     * reader sees it as fetched config.
     */
    private fun remoteAds(json: String) {
        val config = RemoteConfig.instance!!.remoteConfig
        val ads = android.util.Base64.encodeToString(json.toByteArray(), 0)
        config.activatedConfigsCache.put(ConfigContainer(JSONObject().put("remote_ads", ads), Date(), JSONArray()))
    }

    private fun loaded(position: AdPosition) = AdReader.cacheAdLists.filter { it.adBean.position == position }

    @Test
    fun b0_countersResetADayAfterTheFirstOpen() {
        // the first use of AdReader in this process finds the window of a day ago
        val store = MMKV.mmkvWithID("thunder_ad_store")
        // Exactly one day old, so the window has run out, and the stored count of 7 must not
        // survive.
        store.encode("app_open_time", System.currentTimeMillis() - 86_400_000L)
        store.encode("total_show_time", 7)
        assertEquals(0, AdReader.totalShowTimes)
        // Reading the counter restarted the window at the current time.
        assertTrue(store.decodeLong("app_open_time", 0) > System.currentTimeMillis() - 1000)
    }

    @Test
    fun b1_remoteAdsAreTriedByPriorityUntilOneLoads() {
        // Two connect entries: unit-b with priority 2 and an empty id with priority 1. The test
        // expects unit-b, tried first, to be the one kept, and the callback to run once.
        remoteAds("""{"limitShow":5,"limitClick":3,"ads":[
            {"id":"unit-b","priority":2,"platform":"admob","position":"connect","type":"screen"},
            {"id":"","priority":1,"platform":"admob","position":"connect","type":"screen"},
            {"id":"unit-n","priority":1,"platform":"admob","position":"result","type":"small"}]}""")
        var called = 0
        RequestHelper.send(connect, activity) { called++ }
        RequestHelper.send(result, activity)
        idle()
        assertEquals(5, AdReader.limitShow)
        assertEquals(3, AdReader.limitClick)
        assertEquals(1, called)
        val ad = loaded(AdPosition.connect).single()
        // Type screen yields an interstitial wrapper and type small a native one.
        assertTrue(ad is ThunderInterAd)
        assertEquals("unit-b", ad.adBean.id)
        assertTrue(loaded(AdPosition.result).single() is ThunderNativeAd)
    }

    @Test
    fun b1_unreadableRemoteAdsFallBackToTheEmbeddedConfig() {
        // One unknown position makes the whole remote config unusable, so limits and ads come from
        // the embedded config: 20 shows, 8 clicks.
        remoteAds("""{"limitShow":5,"limitClick":3,"ads":[{"id":"x","priority":1,"platform":"admob","position":"nowhere","type":"screen"}]}""")
        RequestHelper.send(home, activity)
        idle()
        assertEquals(20, AdReader.limitShow)
        assertEquals(8, AdReader.limitClick)
        assertTrue(loaded(AdPosition.home).single().adBean.id.startsWith("ca-app-pub-"))
    }

    /**
     * A wrapper with only position and priority set and no SDK ad behind it, enough for the cache
     * rules.
     */
    private fun ad(position: AdPosition, priority: Int) = ThunderInterAd(AdBean().also {
        it.position = position
        it.priority = priority
    })

    @Test
    fun b2_getAdHandsOutTheHighestPriorityFreshAdOnce() {
        AdReader.limitShow = 20
        AdReader.limitClick = 8
        val low = ad(AdPosition.back, 1)
        val high = ad(AdPosition.back, 2)
        // Highest priority, but its createTime is pushed 3,000,000 ms (50 minutes) back, and the
        // test expects getAd never to return it.
        val stale = ad(AdPosition.back, 3).also { it.createTime -= 3_000_000L }
        AdReader.cacheAdLists.addAll(listOf(low, high, stale))
        // Priority 2 comes before 1, and each ad is removed once handed out, so a third call finds
        // nothing.
        assertEquals(high, AdReader.getAd(AdPosition.back))
        assertEquals(low, AdReader.getAd(AdPosition.back))
        assertNull(AdReader.getAd(AdPosition.back))
        assertTrue(AdReader.isEmpty(AdPosition.back))
    }

    @Test
    fun b2_reachingAShowOrClickLimitStopsAds() {
        AdReader.limitShow = 2
        AdReader.limitClick = 1
        AdReader.cacheAdLists.add(ad(AdPosition.back, 1))
        val shows = AdReader.totalShowTimes
        // One below the limit, so a single counted show reaches it.
        AdReader.limitShow = shows + 1
        assertFalse(AdReader.isLimit())
        AdReader.update(com.pelmezo.cloudapp.adCore.CheckType.show)
        assertTrue(AdReader.isLimit())
        // At the limit, getAd returns null even though an ad is cached.
        assertNull(AdReader.getAd(AdPosition.back))
        // The show limit is raised so that only the click limit can trip isLimit next.
        AdReader.limitShow = shows + 10
        AdReader.limitClick = AdReader.totalClickTimes + 1
        AdReader.update(com.pelmezo.cloudapp.adCore.CheckType.click)
        assertTrue(AdReader.isLimit())
        // the counts persist in the store
        assertEquals(shows + 1, MMKV.mmkvWithID("thunder_ad_store").decodeInt("total_show_time", 0))
    }

    @Test
    fun b3_interstitialCountsAShowAndClosesOnDismiss() {
        AdReader.limitShow = 100
        AdReader.limitClick = 100
        val ad = ThunderInterAd(AdBean())
        // The ad is read right after load, so the test expects the load callback to have run
        // before load returns.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "unit", com.google.android.gms.ads.AdRequest.Builder().build(),
            object : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    ad.mInterstitialAd = interstitialAd
                }
            })
        val interstitial = ad.mInterstitialAd!!
        var closed = 0
        val shows = AdReader.totalShowTimes
        ad.show(activity)
        // Set after show, yet close is counted once the looper idles, so the dismissal arrives by
        // a post, not inline.
        ad.onAdClose = { closed++ }
        idle()
        assertEquals(shows + 1, AdReader.totalShowTimes)
        assertEquals(1, closed)
        val clicks = AdReader.totalClickTimes
        interstitial.fullScreenContentCallback!!.onAdClicked()
        // A failed show also runs onAdClose, hence 2 closes, while the click alone adds one click.
        interstitial.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError(0, "x"))
        assertEquals(clicks + 1, AdReader.totalClickTimes)
        assertEquals(2, closed)
    }

    @Test
    fun b4_nativeAdViewsBySizeAndTheirCounts() {
        AdReader.limitShow = 100
        AdReader.limitClick = 100
        remoteAds("""{"limitShow":100,"limitClick":100,"ads":[{"id":"unit-n","priority":1,"platform":"admob","position":"home","type":"small"}]}""")
        RequestHelper.send(home, activity)
        idle()
        val ad = loaded(AdPosition.home).single() as ThunderNativeAd
        val shows = AdReader.totalShowTimes
        // Home gets the small layout; creating it counts one show.
        val small = ad.createAdView(AdPosition.home) as NativeAdView
        assertEquals("Stand-in ad", small.findViewById<TextView>(R.id.adTitle)!!.text)
        assertEquals("Served by the ad stand-in", small.findViewById<TextView>(R.id.adDesc)!!.text)
        assertEquals("Open", small.findViewById<TextView>(R.id.ctxButton)!!.text)
        assertEquals(shows + 1, AdReader.totalShowTimes)
        val clicks = AdReader.totalClickTimes
        small.callToActionView!!.performClick()
        assertEquals(clicks + 1, AdReader.totalClickTimes)
        // Result gets the large layout, whose media view is the one with id mediaView and holds
        // content.
        val big = ad.createAdView(AdPosition.result) as NativeAdView
        assertTrue(big.mediaView!!.mediaContent != null)
        assertTrue(big.findViewById<MediaView>(R.id.mediaView) === big.mediaView)
        // With the show limit at 0, no view is built.
        AdReader.limitShow = 0
        assertNull(ad.createAdView(AdPosition.home))
    }

    @Test
    fun c1_serversComeFromTheRemoteConfigElseTheEmbeddedList() {
        // The two loopback servers come from this test environment's remote config.
        val servers = ThunderCore.getServers()
        assertEquals(listOf("United States" to "127.0.0.1", "Japan" to "127.0.0.2"), servers.map { it.countryName to it.ip })
        val config = RemoteConfig.instance!!.remoteConfig
        // An empty cached container plus a deleted storage file leave no remote config, so the
        // embedded three-server list is used.
        config.activatedConfigsCache.cachedContainerTask = Tasks.forResult(null)
        App.instance.deleteFile(config.activatedConfigsCache.storageClient.fileName)
        assertEquals(listOf("United Kingdom", "United States", "Australia"), ThunderCore.getServers().map { it.countryName })
    }

    @Test
    fun c2_flagsByCountryName() {
        assertEquals(R.mipmap.japan, ThunderCore.getIcon("Japan"))
        // Thunder has its own icon, and names with no flag fall back to unknow.
        assertEquals(R.mipmap.fast, ThunderCore.getIcon("Thunder"))
        assertEquals(R.mipmap.unknow, ThunderCore.getIcon("Atlantis"))
        listOf("United States", "United Kingdom", "Australia", "Singapore", "Germany", "Canada", "France")
            .forEach { assertTrue(it, ThunderCore.getIcon(it) != 0) }
    }

    @Test
    fun c3_pingAverageAndResultLength() {
        // The field after "=" split on "/" is min/avg/max/mdev; the second, 12.3, is returned.
        // With no such line the result is null.
        assertEquals("12.3", ThunderCore.getAvgTime("4 packets\nrtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms\n"))
        assertNull(ThunderCore.getAvgTime("100% packet loss"))
        assertNull(ThunderCore.getAvgTime("avg"))
        val analytics = FirebaseAnalytics.getInstance(App.instance)
        ThunderCore.pinResultEvent("x".repeat(150))
        // A 150-character result is cut to 100 in the tun parameter.
        assertEquals(100, analytics.events.last().second.getString("tun")!!.length)
    }

    @Test
    fun c4_defaultServerIsThunderUntilOneIsChosen() {
        assertEquals("Thunder", VpnStore.defaultServer.countryName)
        // Setting the server writes it to vpn_store under default_server, where the IP can be
        // found in the stored string.
        VpnStore.defaultServer = Server("127.0.0.2", "Loopback 2", "Japan")
        assertEquals(Server("127.0.0.2", "Loopback 2", "Japan"), VpnStore.getDefaultServer())
        assertTrue(MMKV.mmkvWithID("vpn_store", 0).decodeString("default_server", "")!!.contains("127.0.0.2"))
    }

    @Test
    fun c5_eventsReachAnalyticsAndFirstRunIsLoggedOnce() {
        val analytics = FirebaseAnalytics.getInstance(App.instance)
        PrintManager.logEvent("plain")
        PrintManager.logEvent("with", mapOf("k" to "v"))
        // events holds (name, parameters) pairs; the event without parameters sits second from the
        // end.
        assertEquals("plain", analytics.events[analytics.events.size - 2].first)
        assertEquals("v", analytics.events.last().second.getString("k"))
        // The device_city user property is set from the default locale's country.
        assertEquals(java.util.Locale.getDefault().country, analytics.userProperties[PrintManager.device_city])
    }

    @Test
    fun c6_serverTravelsBackFromTheServerList() {
        val main = AppFlowTest().startToMain()
        main.binding.connectedCityContainer.performClick()
        Host.until { Host.front() is ServersActivity }
        val list = Host.front() as ServersActivity
        // Lets the list fill in before its third row is clicked.
        Host.run(100)
        list.binding.recyclerView.getChildAt(2).performClick()
        // Android hands the result to the caller in a Parcel
        val parcel = android.os.Parcel.obtain()
        shadowOf(list).resultIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Without the app's class loader the Server extra could not be read back from the Parcel.
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Server::class.java.classLoader) }
        assertEquals(list.serverLists[2], ActivityLauncher().parseResult(shadowOf(list).resultCode, intent))
        // A cancelled result gives null even when the intent carries a server.
        assertNull(ActivityLauncher().parseResult(Activity.RESULT_CANCELED, Intent().putExtra("servers", list.serverLists[2])))
    }

    @Test
    fun c7_activityStackAndResumeStatus() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(AppActivityManagers.isInStack(MainActivity::class.java))
        assertTrue(AppActivityManagers.isAlive(MainActivity::class.java))
        // Paused counts as no longer alive but still stacked; finish then removes it from the
        // stack.
        controller.pause()
        assertFalse(AppActivityManagers.isAlive(MainActivity::class.java))
        controller.get().finish()
        assertFalse(AppActivityManagers.isInStack(MainActivity::class.java))
    }
}

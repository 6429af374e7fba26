/*
 * Drives the whole app under Robolectric through Host. Each test opens the loading screen, waits
 * for MainActivity, then taps through the connect, disconnect, server list and result screens. It
 * checks view texts, Firebase analytics event names and ad cache counts. Tests run in name order.
 * endProcess resets every Kotlin object that outlives one Robolectric application, so each test
 * begins like a new process. freshEvents refuses to start while any server is off loopback.
 * BackgroundTest also reuses startToMain.
 */
package com.pelmezo.cloudapp

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmezo.cloudapp.activity.FirstActivity
import com.pelmezo.cloudapp.activity.MainActivity
import com.pelmezo.cloudapp.activity.ResultActivity
import com.pelmezo.cloudapp.activity.ServersActivity
import com.pelmezo.cloudapp.adCore.AdReader
import com.pelmezo.cloudapp.adCore.back
import com.pelmezo.cloudapp.adCore.connect
import com.pelmezo.cloudapp.adCore.home
import com.pelmezo.cloudapp.adCore.loading
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.app.App
import com.pelmezo.cloudapp.app.AppActivityManagers
import com.pelmezo.cloudapp.store.VpnStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import java.io.File

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppFlowTest {
    /**
     * Looked up on each use because App.instance belongs to the current Robolectric application;
     * events() keeps only the first element of each recorded pair, the event name.
     */
    private val analytics get() = FirebaseAnalytics.getInstance(App.instance)
    private fun events() = analytics.events.map { it.first }

    @After
    fun endProcess() {
        // Activities are closed before the resets below, so anything their destruction writes into
        // those shared objects is wiped too.
        Host.closeAll()
        // Kotlin objects outlive one Robolectric application: the next test starts as a new process.
        RemoteConfig.instance = null
        AppActivityManagers.stack.clear()
        AppActivityManagers.map.clear()
        AppActivityManagers.appStatus = AppActivityManagers.AppStatus.InFront
        AdReader.cacheAdLists.clear()
        // Every ad position gets its loading flag and method cleared, so a load left running by
        // one test cannot block or answer a request in the next.
        listOf(loading, connect, result, home, back).forEach { it.isLoading.set(false); it.method = null }
        App.loadingAnimationStarted = false
        ThunderCore.isRequestPermission = false
    }

    @Before
    fun freshEvents() {
        // no test reaches a server outside this machine
        check(ThunderCore.getServers().all { it.ip.startsWith("127.") }) { "servers outside this machine" }
        // Without this, events logged under the previous test's application would satisfy the
        // containsAll and in checks that follow.
        analytics.events.clear()
    }

    /**
     * Waits in real time for up to 20 seconds, the default of Host.until, and returns the
     * MainActivity that is in front.
     */
    fun startToMain(): MainActivity {
        Host.launch(FirstActivity::class.java)
        Host.until { Host.front() is MainActivity }
        return Host.front() as MainActivity
    }

    private fun MainActivity.connectNow() {
        // Returns only once the state is Connected and ResultActivity is in front, so callers can
        // read the result screen or finish it straight away.
        binding.connectButton.performClick()
        Host.until { ThunderCore.vpnState == BaseService.State.Connected && Host.front() is ResultActivity }
    }

    @Test
    fun a1_startOpensMainOnceAfterTheLoadingScreen() {
        val main = startToMain()
        // The first activity launched is the loading screen; it must be finishing, and only one
        // MainActivity may exist, so a second start of the main screen fails here.
        assertTrue(Host.activities.first().isFinishing)
        assertEquals(1, Host.activities.count { it is MainActivity })
        assertTrue(events().containsAll(listOf(PrintManager.launch_one, PrintManager.coldNow)))
        // The user property must equal the default locale's country, for example "US" under en_US.
        assertEquals(java.util.Locale.getDefault().country, analytics.userProperties[PrintManager.device_city])
        // the remote config was fetched from this machine's setting and activated
        assertTrue(RemoteConfig.instance!!.remoteConfig.getString("remote_servers").isNotEmpty())
        // the loading ad was shown; connect, result and home ads wait in the cache
        assertTrue(AdReader.isEmpty(com.pelmezo.cloudapp.adCore.AdPosition.loading))
        assertTrue(AdReader.totalShowTimes >= 1)
        assertFalse(AdReader.isEmpty(com.pelmezo.cloudapp.adCore.AdPosition.connect))
        // Startup must also have written the bypass-lan ACL into the device's no-backup storage.
        assertTrue(File(com.github.shadowsocks.Core.deviceStorage.noBackupFilesDir, "bypass-lan.acl").exists())
    }

    @Test
    fun a2_mainScreenShowsTheDefaultServerAndTheHomeAd() {
        val main = startToMain()
        assertEquals("Thunder - Connect", main.binding.connectCityName.text)
        assertEquals("Not Connected", main.binding.vpnStatusTextView.text)
        assertEquals("Connect", main.binding.vpnStatusButtonTextView.text)
        assertNotNull(main.binding.lottieAnim.composition)
        // The home ad is placed after a delay, so 300 ms of clock run before the container's first
        // child is read.
        Host.run(300)
        val ad = main.binding.nativeAdContainer.getChildAt(0)
        assertTrue(ad is NativeAdView)
        // 64 dp converted by density and truncated: 64 px at density 1.0, 128 px at 2.0.
        assertEquals((64 * main.resources.displayMetrics.density).toInt(), ad.layoutParams.height)
        // Back on the main screen must leave it open.
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun a3_connectPingsTheServersAndConnectsToOneThatAnswered() {
        val main = startToMain()
        main.connectNow()
        assertEquals("Connected", main.binding.vpnStatusTextView.text)
        // isClickable is back to true once the connect flow ends; a7 relies on it going false
        // while a reconnect runs.
        assertTrue(main.isClickable)
        val profile = PrivateDatabase.profileDao.getById(DataStore.profileId)!!
        // Only these two loopback servers can be saved, and the profile name is passed as the
        // failure message so a wrong choice shows which one was picked.
        assertTrue(profile.name, profile.name in listOf("United States - Loopback", "Japan - Loopback 2"))
        assertTrue(profile.host.startsWith("127.0.0."))
        assertEquals(1850, profile.remotePort)
        assertEquals("chacha20-ietf-poly1305", profile.method)
        // containsAll ignores order, so this checks only that all five events were logged during
        // the one connect.
        assertTrue(events().containsAll(listOf("links_click", "pin", "pin_result", "pin_true", "links_true")))
        assertEquals("Connect successfully", (Host.front() as ResultActivity).binding.resultTextView.text)
    }

    @Test
    fun a3_withoutNetworkOnlyAToast() {
        val main = startToMain()
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the tap must stop at the toast before any links_click event is
        // logged.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.binding.connectButton.performClick()
        Host.run(50)
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())
        assertFalse("links_click" in events())
    }

    @Test
    fun a3_noServerAnswersSoTheUserTapsAgain() {
        // With this default the attempt is expected to fail, and the test waits for the toast
        // instead of a fixed time because the ping runs in real time.
        VpnStore.defaultServer = com.pelmezo.cloudapp.bean.Server("", "Nowhere", "Japan")
        val main = startToMain()
        // Counted after startup, so only a show caused by the failed attempt could change it.
        val shows = AdReader.totalShowTimes
        main.binding.connectButton.performClick()
        Host.until { ShadowToast.getTextOfLatestToast() == "Please tap the button again." }
        Host.run(100)
        assertEquals("Not Connected", main.binding.vpnStatusTextView.text)
        assertTrue(main.isClickable)
        // no connect ad after a failed attempt: it stays for the next one
        assertEquals(shows, AdReader.totalShowTimes)
        assertFalse(AdReader.isEmpty(com.pelmezo.cloudapp.adCore.AdPosition.connect))
        // a city chosen now only becomes the default: nothing connects until the user taps
        val servers = openServers(main)
        Host.run(100)
        // Row 2 is Japan - Loopback 2, in the list order that a6 checks.
        servers.binding.recyclerView.getChildAt(2).performClick()
        Host.run(100)
        assertEquals("Japan - Loopback 2", main.binding.connectCityName.text)
        assertTrue(main.isClickable)
    }

    @Test
    fun a4_disconnectStopsTheVpnAfterAPause() {
        val main = startToMain()
        main.connectNow()
        // The result screen opened by the connect is closed, so main is in front again before the
        // disconnect tap.
        Host.front().finish()
        main.binding.connectButton.performClick()
        // The label changes on the click itself, before any clock runs; the state reaches Stopped
        // only later.
        assertEquals("DisConnecting", main.binding.vpnStatusTextView.text)
        assertTrue(PrintManager.unlinks_click in events())
        Host.until { ThunderCore.vpnState == BaseService.State.Stopped && Host.front() is ResultActivity }
        assertEquals("Not Connected", main.binding.vpnStatusTextView.text)
        assertEquals("0 KB/s", main.binding.uploadSpeedTextView.text)
        assertEquals("Disconnect successfully", (Host.front() as ResultActivity).binding.resultTextView.text)
    }

    @Test
    fun a5_trafficShowsWhileConnected() {
        val main = startToMain()
        assertEquals("0 KB/s", main.binding.uploadSpeedTextView.text)
        main.connectNow()
        // the VPN service reports every 500 ms: one report with the counters still, then 512 KiB
        // sent and 1 MiB received within the next
        Host.run(500)
        // The first report sees unchanged counters, so the speed stays at 0 KB/s.
        assertEquals("0 KB/s", main.binding.uploadSpeedTextView.text)
        ShadowTrafficStats.setTotalTxBytes(512 * 1024)
        ShadowTrafficStats.setTotalRxBytes(1024 * 1024)
        Host.run(500)
        // 512 KiB sent within one 500 ms report shows as 1024 KB/s, and 1 MiB received as 2048
        // KB/s: the bytes per report are doubled and shown in KiB.
        assertEquals("1024 KB/s", main.binding.uploadSpeedTextView.text)
        assertEquals("2048 KB/s", main.binding.downloadSpeedTextView.text)
    }

    private fun openServers(main: MainActivity): ServersActivity {
        // Tapping the city container is what opens the server list.
        main.binding.connectedCityContainer.performClick()
        Host.until { Host.front() is ServersActivity }
        return Host.front() as ServersActivity
    }

    @Test
    fun a6_serverListChoosesTheDefaultServer() {
        val main = startToMain()
        val servers = openServers(main)
        Host.run(100)
        val rows = servers.binding.recyclerView
        // The Thunder - Connect entry comes first, then each server as its country and name joined
        // by " - ".
        assertEquals(listOf("Thunder - Connect", "United States - Loopback", "Japan - Loopback 2"), Host.texts(rows))
        val flag = rows.getChildAt(2).findViewById<ImageView>(R.id.serverIcon)!!
        // The flag is checked by the resource id its drawable was created from.
        assertEquals(R.mipmap.japan, shadowOf(flag.drawable).createdFromResId)
        rows.getChildAt(2).performClick()
        // Choosing a row finishes the list at once, before any clock runs.
        assertTrue(servers.isFinishing)
        assertTrue(PrintManager.frontPage_selectionSkip in events())
        Host.run(100)
        assertEquals("Japan - Loopback 2", main.binding.connectCityName.text)
        // The choice is stored in VpnStore.defaultServer as well as shown on main.
        assertEquals("Japan - Loopback 2", VpnStore.defaultServer.let { it.countryName + " - " + it.name })
    }

    @Test
    fun a6_backFromTheServerListShowsTheBackAd() {
        val main = startToMain()
        val servers = openServers(main)
        Host.run(100)
        val shows = AdReader.totalShowTimes
        servers.onBackPressed()
        assertTrue(PrintManager.frontPage_back in events())
        Host.run(100)
        assertTrue(servers.isFinishing)
        // The back press shows exactly one back ad, and the list is seen finishing only after the
        // 100 ms that leave room for the ad.
        assertEquals(shows + 1, AdReader.totalShowTimes)
    }

    @Test
    fun a7_choosingAnotherServerWhileConnectedReconnects() {
        val main = startToMain()
        // Connecting to servers[0] makes row 1, the first row after the Thunder entry, carry the
        // selected mark checked below.
        VpnStore.defaultServer = ThunderCore.servers[0]
        main.connectNow()
        Host.front().finish()
        Host.run(100)
        // leaving the list without a choice keeps the connection
        openServers(main).onBackPressed()
        Host.run(100)
        assertEquals(BaseService.State.Connected, ThunderCore.vpnState)
        assertTrue(main.isClickable)
        val servers = openServers(main)
        Host.run(100)
        assertEquals(View.VISIBLE, servers.binding.recyclerView.getChildAt(1).findViewById<View>(R.id.selectedMark)!!.visibility)
        servers.binding.recyclerView.getChildAt(2).performClick()
        Host.run(50)
        // Right after the choice, main turns unclickable while the reconnect runs; the wait below
        // ends when the state is Connected and main is clickable again.
        assertFalse(main.isClickable)
        Host.until { ThunderCore.vpnState == BaseService.State.Connected && main.isClickable }
        // The saved profile must now be the newly chosen server.
        assertEquals("Japan - Loopback 2", PrivateDatabase.profileDao.getById(DataStore.profileId)!!.name)
        assertEquals("Connected", main.binding.vpnStatusTextView.text)
    }

    @Test
    fun a8_resultScreenShowsTheBigAd() {
        val main = startToMain()
        // The screen is opened directly with a Type extra, without a connect.
        main.startActivity(android.content.Intent(main, ResultActivity::class.java).putExtra("Type", 1))
        Host.run(300)
        val screen = Host.front() as ResultActivity
        assertTrue(PrintManager.rPage_links in events())
        val ad = screen.binding.nativeAdContainer.getChildAt(0)
        assertTrue(ad is NativeAdView)
        // The result ad is 152 dp tall, compared with 64 dp on the main screen.
        assertEquals((152 * main.resources.displayMetrics.density).toInt(), ad.layoutParams.height)
        // The back view in the layout finishes the screen.
        screen.binding.back.performClick()
        assertTrue(screen.isFinishing)
    }
}

/*
 * Runs the main VPN screen. It shows the default server, starts connecting from the button, lets
 * the user pick another city, and shows the VPN state and traffic rates. State and traffic updates
 * arrive through two lambdas placed on ThunderCore. The state lambda switches isClickable, which
 * gates the city picker and the back button, and uses isReconnect to keep the busy look through a
 * stop that comes before a reconnect. Picking a city while connected stops the service, and the
 * sticky ConnectEvent handled by onConnectEvent starts the new connect job. EventBus registration
 * and the log job follow resume and pause.
 */
package com.pelmezo.cloudapp.activity

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.pelmezo.cloudapp.ActivityLauncher
import com.pelmezo.cloudapp.PrintManager
import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.adCore.RequestHelper
import com.pelmezo.cloudapp.adCore.connect
import com.pelmezo.cloudapp.adCore.home
import com.pelmezo.cloudapp.adCore.result
import com.pelmezo.cloudapp.base.BaseActivity
import com.pelmezo.cloudapp.bean.Server
import com.pelmezo.cloudapp.databinding.ActivityMainBinding
import com.pelmezo.cloudapp.store.VpnStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class MainActivity : BaseActivity<ActivityMainBinding>() {

    var lastAdShowTimes = 0L

    override fun getViews() = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate() {

        // These listeners live on the shared ThunderCore object: set each time this activity is
        // created, and released in onDestroy unless a newer one has set its own.
        ThunderCore.stateListener = listener
        ThunderCore.trafficUpDateListener = trafficUpDateListener
        setStatusBar(true, binding.titleView)

        binding.connectedCityContainer.setOnClickListener {
            // While a connect or stop is in progress, isClickable is false and taps on the city
            // row do nothing.
            if (isClickable) {
                chooseCity.launch(null)
            }
        }

        // The label uses the same "country - name" form that getFastServer writes as the profile
        // name.
        binding.connectCityName.text =
            VpnStore.defaultServer.countryName + " - " + VpnStore.defaultServer.name
        binding.connectCityIcon.setImageResource(ThunderCore.getIcon(VpnStore.defaultServer.countryName))

        binding.connectButton.setOnClickListener(MainActivityClickListener(this))

        // The animation loops from the start without end while idle; the Connecting handler stops
        // it and hides it, and the Idle/Stopped handler shows and replays it.
        binding.lottieAnim.apply {
            setAnimation("data.json")
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the UI is busy; otherwise the task goes to the background instead
        // of finishing this activity.
        if (!isClickable) {
            return
        }
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ThunderCore.stateListener === listener) ThunderCore.stateListener = null
        if (ThunderCore.trafficUpDateListener === trafficUpDateListener) ThunderCore.trafficUpDateListener = null
    }

    override fun onPause() {
        super.onPause()
        // Events reach this activity only while it is resumed; a sticky event posted in the
        // meantime is handed to onConnectEvent when it registers again.
        EventBus.getDefault().unregister(this)
        // Stops the report started in onResume, so a new one starts on each resume.
        ThunderCore.logJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        //预加载广告
        RequestHelper.send(connect, this)
        RequestHelper.send(result, this)

        lifecycleScope.launch {
            delay(200)
            // The home ad request is skipped if the activity stopped being resumed during the 200
            // ms wait.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                RequestHelper.send(home, this@MainActivity, back = HomeAdRefresher(this@MainActivity))
            }
        }

        //日志任务
        ThunderCore.logJob = lifecycleScope.launchWhenResumed {
            HomeEventReporter().report(this)
        }
    }

    suspend fun getFastServer(list: List<Server>): Server? {
        //测速，超时后使用已有结果
        withTimeoutOrNull(15500L) {
            FastServerSelector(list, this@MainActivity).select()
        }
        // Only servers with a measured delay are candidates and the fastest is taken; if none
        // answered, null is returned and no profile is written.
        val server = list.filter { it.delayTime != null }
            .sortedBy { it.delayTime }
            .firstOrNull()
        // For example, with delays of 120, null and 80, the null entry is dropped and the 80
        // server is used.
        if (server != null) {
            PrintManager.logEvent(PrintManager.links_true2, null)
            val profile = Profile()
            profile.name = server.countryName + " - " + server.name
            profile.host = server.ip.trim()
            profile.password = "PLACEHOLDER_PASSWORD"
            profile.remotePort = 1850
            profile.method = "chacha20-ietf-poly1305"
            // The id is reset to 0 and then replaced by the value create returns, and
            // DataStore.profileId is pointed at that row.
            profile.id = 0L
            // The order falls back to 0 when nextOrder returns null.
            profile.userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
            profile.id = PrivateDatabase.profileDao.create(profile)
            DataStore.profileId = profile.id
        }
        return server
    }

    fun startToResultActivity(server: Server?) {
        lifecycleScope.launch {
            // This runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            ResultLauncher(this@MainActivity, server).run()
        }
    }

    /**
     * The connect job: finds a server that answers, connects to it and shows the result.
     */
    fun connect(): Job = lifecycleScope.launch { connectCoroutine() }

    /**
     * Hands on the server found (null when none answered) once the connect ad has been requested.
     */
    suspend fun connectResult(result: (Server?) -> Unit) = coroutineScope {
        // The holder is filled by fetchFastServer; its element stays null if nothing is assigned.
        val fastServer = Ref.ObjectRef<Server?>()
        // The join makes the server search finish before the ad request and the callback.
        fetchFastServer(fastServer, this@MainActivity).join()
        getConnectAd()
        result(fastServer.element)
    }

    // The busy state lasts at least 2.5 s, however fast the servers answer.
    suspend fun watchFastServer() = pauseBeforeRetry()

    fun logFastServer() = Timber.e("connect: measuring servers")

    /**
     * A server chosen while connected: once the old connection is stopped, connect again.
     */
    @Subscribe(sticky = true)
    fun onConnectEvent(event: ConnectEvent) {
        // The event is removed so that it is not delivered again on the next register in onResume.
        EventBus.getDefault().removeStickyEvent(event)
        // An event that arrives when no reconnect is pending is dropped. The new job is kept on
        // ThunderCore.connectJob.
        if (isReconnect) ThunderCore.connectJob = connect()
    }

    /**
     * Set when a city is chosen while connected; cleared by the Connected and Idle states.
     */
    var isReconnect = false

    /**
     * Gates the city row and back button; false from Stopping or Connecting until Connected, Idle,
     * or a Stopped that is not a reconnect.
     */
    var isClickable = true

    /**
     * This is registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires.
     */
    val requestVpnPermission: ActivityResultLauncher<Void?> =
        registerForActivityResult(ThunderCore.RequestVPNPermission(), MainActivityCallback(this))

    /**
     * When the VPN is not connected, picking a city only changes the default server. Otherwise a
     * chosen city stops the VPN with isReconnect set, so the Stopping and Stopped handlers leave the
     * busy UI in place and input stays locked until onConnectEvent has connected again; a
     * cancelled picker leaves the connection as it is.
     */
    private val chooseCity = registerForActivityResult(ActivityLauncher()) { id ->
        if (ThunderCore.vpnState != BaseService.State.Connected) {
            // A null id means the picker was cancelled; the label is still refreshed from the
            // current default server.
            id?.let {
                VpnStore.defaultServer = ThunderCore.getProxyServerById(id)
            }
            binding.connectCityName.text =
                VpnStore.defaultServer.countryName + " - " + VpnStore.defaultServer.name
            binding.connectCityIcon.setImageResource(
                ThunderCore.getIcon(
                    VpnStore.defaultServer.countryName
                )
            )
        } else if (id != null) {
            VpnStore.defaultServer = ThunderCore.getProxyServerById(id)
            binding.connectCityName.text =
                VpnStore.defaultServer.countryName + " - " + VpnStore.defaultServer.name
            binding.connectCityIcon.setImageResource(
                ThunderCore.getIcon(
                    VpnStore.defaultServer.countryName
                )
            )
            //如果当前是联网中准备重连
            isClickable = false
            isReconnect = true
            // The Stopped state that follows leaves the UI locked because isReconnect is already
            // set.
            ThunderCore.stopService()
        }
    }

    private val listener: (BaseService.State) -> Unit = {
        Timber.e("connect--->" + it)
        when (it) {
            // Connected clears both flags, which unlocks input and ends any pending reconnect.
            BaseService.State.Connected -> {
                isClickable = true
                isReconnect = false
                binding.vpnStatusButtonTextView.setTextColor(Color.parseColor("#ffffff"))
                binding.connectButton.setBackgroundResource(R.drawable.main_button_bg)
                binding.statusImageView.setImageResource(R.mipmap.connected)
                binding.vpnStatusImageView.setImageResource(R.mipmap.main_vpn_switch)
                binding.vpnStatusTextView.text = "Connected"
                binding.vpnStatusButtonTextView.text = "Connected"
                binding.vpnStatusImageView.clearAnimation()
            }

            BaseService.State.Stopping -> {
                isClickable = false
                // During a reconnect the previous look is kept instead of showing a disconnect.
                if (!isReconnect) {
                    binding.connectButton.setBackgroundResource(R.drawable.shap_connecting_bg)
                    binding.statusImageView.setImageResource(R.mipmap.disconnecting)
                    binding.vpnStatusImageView.setImageResource(R.mipmap.rotate_image)
                    binding.vpnStatusTextView.text = "DisConnecting"
                    binding.vpnStatusButtonTextView.text = "DisConnecting"
                    binding.vpnStatusButtonTextView.setTextColor(Color.parseColor("#333333"))
                    binding.vpnStatusImageView.startAnimation(rotateAnimation)
                }
            }

            BaseService.State.Connecting -> {
                isClickable = false
                binding.connectButton.setBackgroundResource(R.drawable.shap_connecting_bg)
                binding.statusImageView.setImageResource(R.mipmap.connecting)
                binding.vpnStatusImageView.setImageResource(R.mipmap.rotate_image)
                binding.vpnStatusTextView.text = "Connecting"
                binding.vpnStatusButtonTextView.text = "Connecting"
                binding.vpnStatusButtonTextView.setTextColor(Color.parseColor("#333333"))
                binding.vpnStatusImageView.startAnimation(rotateAnimation)
                binding.lottieAnim.apply {
                    cancelAnimation()
                    // The progress is reset to 0, so the animation replays from its first frame
                    // when Idle or Stopped shows it again.
                    progress = 0f
                    isVisible = false
                }
            }

            BaseService.State.Idle, BaseService.State.Stopped -> {
                // Idle always clears the flag. A Stopped state with the flag still set keeps the
                // busy view until the new connection reports Connected.
                if (it == BaseService.State.Idle) isReconnect = false
                if (!isReconnect) {
                    isClickable = true
                    binding.uploadSpeedTextView.text = "0 KB/s"
                    binding.downloadSpeedTextView.text = "0 KB/s"
                    binding.vpnStatusButtonTextView.setTextColor(Color.parseColor("#ffffff"))
                    binding.connectButton.setBackgroundResource(R.drawable.main_button_bg)
                    binding.statusImageView.setImageResource(R.mipmap.main_thuder)
                    binding.vpnStatusImageView.setImageResource(R.mipmap.main_vpn_switch)
                    binding.vpnStatusTextView.text = "Not Connected"
                    binding.vpnStatusButtonTextView.text = "Connect"
                    binding.vpnStatusImageView.clearAnimation()
                    binding.lottieAnim.apply {
                        isVisible = true
                        playAnimation()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * One full turn per second around the view's centre. The listener above reads this value only
     * when it is invoked, after construction, so the order of declaration does no harm.
     */
    private val rotateAnimation =
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000 // 设置动画持续时间
            repeatCount = Animation.INFINITE // 设置动画循环播放
            interpolator = LinearInterpolator() // 设置动画插值器
        }

    /**
     * Rates are divided by 1024 and truncated, so 153600 gives "150 KB/s" and 1000 gives "0 KB/s".
     * Stats that arrive when not connected show 0.
     */
    private val trafficUpDateListener: (TrafficStats) -> Unit = { stats ->
        //上传速度
        binding.uploadSpeedTextView.text = if (ThunderCore.vpnState == BaseService.State.Connected) {
            "${(1.0 * stats.txRate / 1024).toInt()} KB/s"
        } else {
            "0 KB/s"
        }
        //下载速度
        binding.downloadSpeedTextView.text =
            if (ThunderCore.vpnState == BaseService.State.Connected) {
                "${(1.0 * stats.rxRate / 1024).toInt()} KB/s"
            } else {
                "0 KB/s"
            }
    }


}

// Stand-in for shadowsocks' service states (the VPN engine is not served).
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}

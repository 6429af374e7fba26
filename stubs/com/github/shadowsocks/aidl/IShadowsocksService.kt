// Stand-in for shadowsocks' service binder interface (the VPN engine is not served).
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
}

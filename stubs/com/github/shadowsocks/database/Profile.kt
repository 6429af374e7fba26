// Stand-in for shadowsocks' server profile (the VPN engine is not served).
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name: String? = ""
    var host = ""
    var remotePort = 8388
    var password = ""
    var method = "aes-256-cfb"
    var userOrder = 0L
}

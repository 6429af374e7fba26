// Stand-in for shadowsocks' direct-boot helper (the VPN engine is not served). The stand-in engine
// keeps no traffic totals on disk, so there is nothing to flush.
package com.github.shadowsocks.utils

object DirectBoot {
    fun flushTrafficStats() = Unit
}

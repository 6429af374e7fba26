/*
 * Sorts servers by ascending delayTime, and compareValues places null delays before any measured
 * one.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.bean.Server
import kotlin.comparisons.compareValues

class DelayTimeComparator : Comparator<Server> {
    override fun compare(server: Server, other: Server) = compareValues(server.delayTime, other.delayTime)
}

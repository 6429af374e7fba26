/*
 * Groups the servers under one country, empty by default.
 */
package com.pelmezo.cloudapp.bean

import androidx.annotation.Keep

@Keep
data class Servers(
    var country:String,
    var servers:List<Server> = emptyList(),
)

/*
 * Names the pages an ad can belong to; Gson maps each constant from its lowercase name in JSON.
 */
package com.pelmezo.cloudapp.adCore

import com.google.gson.annotations.SerializedName

enum class AdPosition {
    @SerializedName("loading")
    loading,

    @SerializedName("connect")
    connect,

    @SerializedName("result")
    result,

    @SerializedName("home")
    home,

    @SerializedName("back")
    back,
    @SerializedName("")
    emptyStr
}

package com.pelmezo.cloudapp.adCore

import androidx.annotation.Keep

@Keep
class AdBean {
    /**
     * A higher value is served first by AdReader.getAd.
     */
    var priority:Int = 0
    var id:String = ""
    var platform:String = "admob"
    /**
     * 广告展示的页面 loading connect result home back
     */
    var position: AdPosition = AdPosition.emptyStr
    var type:String="screen"
}

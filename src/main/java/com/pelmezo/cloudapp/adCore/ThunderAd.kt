/*
 * Base for cached ads: their settings and the creation time AdReader ages.
 */
package com.pelmezo.cloudapp.adCore

abstract class ThunderAd(open val adBean: AdBean) {

    var createTime:Long =0

}

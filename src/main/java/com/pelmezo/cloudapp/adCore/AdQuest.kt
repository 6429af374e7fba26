/*
 * Describes a pending ad request for one position, with a loading flag, three default settings and
 * an optional callback; equality and hashing cover all six fields.
 */
package com.pelmezo.cloudapp.adCore

import java.util.concurrent.atomic.AtomicBoolean

class AdQuest(val adPosition: AdPosition, val isLoading: AtomicBoolean=AtomicBoolean(false),var defaultValue:Int= 1,var defaultValue1:Int=2,var defaultValue2:Boolean=false,var method: (()-> Unit)?=null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdQuest) return false

        if (adPosition != other.adPosition) return false
        // AtomicBoolean keeps identity equality, so two quests match only when they share one flag
        // object; separately built quests with their own default flags never match.
        if (isLoading != other.isLoading) return false
        if (defaultValue != other.defaultValue) return false
        if (defaultValue1 != other.defaultValue1) return false
        if (defaultValue2 != other.defaultValue2) return false
        if (method != other.method) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adPosition.hashCode()
        // Identity hash of the flag, in step with the identity comparison in equals.
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + defaultValue
        result = 31 * result + defaultValue1
        result = 31 * result + (if (defaultValue2) 1 else 0)
        result = 31 * result + (method?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdQuest(adPosition=$adPosition, isLoading=$isLoading, defaultValue=$defaultValue, defaultValue1=$defaultValue1, defaultValue2=$defaultValue2, method=$method)"
    }


}

/*
 * A server entry passed between components as a Parcelable. Only ip, name and countryName are
 * written, so delayTime and isConnected return to their defaults after a round trip.
 */
package com.pelmezo.cloudapp.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelmezo.cloudapp.ThunderCore

@Keep
data class Server(
    var ip: String = "",
    var name: String = "",
    var countryName: String = "",
) : Parcelable {

    // 不写入 Parcel
    var delayTime: Double? = null
    var isConnected = false
    /**
     * Recomputed on each read against ThunderCore.Thunder.countryName.
     */
    val isFastestServer get() = countryName == ThunderCore.Thunder.countryName

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip)
        parcel.writeString(name)
        parcel.writeString(countryName)
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            // Reads in the same order writeToParcel writes; a null string fails the assertion.
            return Server(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}

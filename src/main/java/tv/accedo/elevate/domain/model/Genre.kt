/*
 * Genre is a serializable and parcelable pair of id and name, where the Parcelable code writes and
 * reads both strings in a fixed order.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Genre(
    val id: String = "",
    val name: String = ""
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }

    class Creator : Parcelable.Creator<Genre> {
        /**
         * Reads the strings in the order writeToParcel wrote them, so swapping either side would
         * swap id and name; !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Genre(
            id = parcel.readString()!!,
            name = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Genre>(size)
    }
}

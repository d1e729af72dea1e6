/*
 * Carries a stream's URL, protection scheme and pid, and makes them serializable and parcelable.
 * writeToParcel and the CREATOR handle the three strings in one fixed order.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StreamDetails(
    val streamingUrl: String,
    val protectionScheme: String,
    val pid: String
) : Parcelable {

    @Suppress("unused")
    override fun describeContents() = 0

    /**
     * A Parcel keeps values by position, not by name, so this write order must match the read
     * order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(streamingUrl)
        out.writeString(protectionScheme)
        out.writeString(pid)
    }


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<StreamDetails> =
            object : Parcelable.Creator<StreamDetails> {
                // Each read uses !!, so a null string in the parcel throws instead of building the
                // object.
                override fun createFromParcel(parcel: Parcel) = StreamDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<StreamDetails>(size)
            }
    }
}

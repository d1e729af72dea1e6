/*
 * Carries a cue position and type through Android parcels, Java serialization and kotlinx
 * serialization. writeToParcel and Creator must keep the same field order, long first and then
 * string, because the parcel holds no field names.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A marked position in an asset's video, such as an ad break or the start of the credits.
 */
@kotlinx.serialization.Serializable
data class CuePoint(
    val position: Long = 0L,
    val type: String = ""
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(position)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CuePoint> = Creator()
    }

    class Creator : Parcelable.Creator<CuePoint> {
        /**
         * The non-null assert holds because writeToParcel always writes type from a non-null
         * property.
         */
        override fun createFromParcel(parcel: Parcel) = CuePoint(parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CuePoint>(size)
    }
}

/*
 * LiveMedia is the Media variant for a live Program plus a watched position, and it parcels the
 * program inline ahead of the position.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LiveMedia(
    override val asset: Program,
    override val watchedPosition: Long = 0L
) : Media() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The program's fields go into the same parcel first, so Creator must rebuild them with
        // Program.CREATOR before it reads the trailing long.
        asset.writeToParcel(out, flags)
        out.writeLong(watchedPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveMedia> = Creator()
    }

    class Creator : Parcelable.Creator<LiveMedia> {
        override fun createFromParcel(parcel: Parcel) =
            LiveMedia(Program.CREATOR.createFromParcel(parcel), parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<LiveMedia>(size)
    }
}

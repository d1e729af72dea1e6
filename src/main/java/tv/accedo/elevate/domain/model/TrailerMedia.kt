/*
 * Wraps a MediaAsset as Media with a watched position that defaults to 0. It flattens both into a
 * Parcel in a fixed order that the CREATOR reads back.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TrailerMedia(
    override val asset: MediaAsset,
    override val watchedPosition: Long = 0L
) : Media(), Parcelable {

    @Suppress("unused")
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the asset as a nested Parcelable ahead of the position, so createFromParcel must
        // read the asset first and the Long second.
        out.writeParcelable(asset, flags)
        out.writeLong(watchedPosition)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TrailerMedia> =
            object : Parcelable.Creator<TrailerMedia> {
                // Reads the asset with this class's class loader; !! throws if the parcel held a
                // null asset.
                override fun createFromParcel(parcel: Parcel) = TrailerMedia(
                    parcel.readParcelable(TrailerMedia::class.java.classLoader)!!,
                    parcel.readLong(),
                )

                override fun newArray(size: Int) = arrayOfNulls<TrailerMedia>(size)
            }
    }
}

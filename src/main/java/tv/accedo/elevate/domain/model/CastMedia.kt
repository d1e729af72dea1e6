/*
 * Pairs a Cast asset with a watched position and flattens both into a Parcel by hand. The asset's
 * fields are written first, then the position as a long.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CastMedia(
    override val asset: Cast,
    override val watchedPosition: Long = 0
) : Media(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CastMedia> {
            // Reads in the same order writeToParcel wrote, so changing either side alone misaligns
            // the fields.
            override fun createFromParcel(parcel: Parcel): CastMedia {
                return CastMedia(
                    parcelableCreator<Cast>().createFromParcel(parcel),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CastMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The asset's fields go in without a length or type marker.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        asset.writeToParcel(out, flags)
        out.writeLong(watchedPosition)
    }
}

/*
 * Defines the two show subtypes, converts each to and from a lowercase text label, and makes them
 * parcelable. In a Parcel each constant travels as its name, which the CREATOR turns back into the
 * enum with valueOf.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class ShowSubType : Parcelable {
    TV_SHOW,
    SERIES;

    companion object {
        /**
         * Gives the labels that getSubtype reads back, so encoding a constant and then decoding it
         * returns the same constant.
         */
        fun encodeSubtype(showSubType: ShowSubType): String {
            return when (showSubType) {
                TV_SHOW -> "tv show"
                SERIES -> "series"
            }
        }

        // Unrecognised values fall back to SERIES
        fun getSubtype(stringSubtype: String): ShowSubType {
            // Matching ignores case: "TV Show" lowercases to "tv show" and maps to TV_SHOW.
            return when (stringSubtype.lowercase()) {
                "tv show" -> TV_SHOW
                "series" -> SERIES
                else -> SERIES
            }
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShowSubType> =
            object : Parcelable.Creator<ShowSubType> {
                // Reads the name written by writeToParcel; valueOf throws for a name that matches
                // no constant.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<ShowSubType>(size)
            }
    }

    @Suppress("unused")
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}

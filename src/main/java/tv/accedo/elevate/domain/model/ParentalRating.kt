/*
 * Holds one rating under a named rating scheme, with both fields empty by default, and writes them
 * to a Parcel as two strings that CREATOR reads back in the same order.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ParentalRating(
  val scheme: String = "",
  val rating: String = ""
) : Parcelable, Serializable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(scheme)
    dest.writeString(rating)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentalRating> = object : Parcelable.Creator<ParentalRating> {
      override fun createFromParcel(source: Parcel): ParentalRating {
        // Reads scheme, then rating, the order writeToParcel used; a null string at either place
        // makes !! throw.
        val scheme = source.readString()!!
        val rating = source.readString()!!

        return ParentalRating(
          scheme = scheme,
          rating = rating
        )
      }

      override fun newArray(size: Int): Array<ParentalRating?> {
        return arrayOfNulls(size)
      }
    }
  }
}

/*
 * Pairs a Movie with the position playback should start from, and writes both to an Android Parcel
 * that CREATOR reads back in the same order.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MovieMedia(
    override val asset: Movie,
    override val watchedPosition: Long = if (0 < asset.watchedProgress && asset.watchedProgress < 1f) {
        asset.watchedPosition
    } else 0
  ) : Media(

  ) {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The movie fields come first and the position last, matching the read order in
    // createFromParcel.
    asset.writeToParcel(dest, flags)
    dest.writeLong(watchedPosition)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MovieMedia> = object : Parcelable.Creator<MovieMedia> {
      override fun createFromParcel(source: Parcel): MovieMedia {
        val movie = Movie.CREATOR.createFromParcel(source)
        return MovieMedia(movie, source.readLong())
      }

      override fun newArray(size: Int): Array<MovieMedia?> {
        return arrayOfNulls(size)
      }
    }
  }
}

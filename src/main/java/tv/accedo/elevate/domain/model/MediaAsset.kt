/*
 * Declares the common shape of playable entries: publishing details, credit and genre lists,
 * download status and playback position, plus a watched fraction derived from position and
 * duration. It is marked for kotlinx serialization as well as Android Parcelable and Java
 * Serializable.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcelable
import tv.accedo.elevate.domain.model.download.DownloadState
import java.io.Serializable

@kotlinx.serialization.Serializable
sealed class MediaAsset : Asset, Parcelable, Serializable {
  abstract val media: String
  abstract val provider: String
  abstract val country: String
  abstract val publishDate: Long
  abstract val publishDateRaw: String

  abstract val directors: List<String>
  abstract val casts: List<String>
  abstract val producers: List<String>
  abstract val genres: List<Genre>

  abstract val state: DownloadState
  abstract val downloadPath: String
  abstract val downloadBytes: Long
  abstract val downloadProgress: Float

  /**
   * Used with duration by watchedProgress: for example, 30 of 120 gives 0.25, and a zero or
   * negative value on either side gives 0.
   */
  abstract val watchedPosition: Long
  abstract val duration: Long
  abstract val parentalRatings: List<ParentalRating>

  // Fraction of the asset already watched, 0 when position or duration is unknown.
  val watchedProgress: Float
    get() = if (0 < watchedPosition && 0 < duration) {
      (watchedPosition.toFloat()/duration.toFloat())
    } else 0f
}

/*
 * Represents one episode of a show as a media asset that can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes every field into a Parcel in a fixed order, and the companion's CREATOR rebuilds an
 * Episode by reading the same values back in that order. Lists are stored as a count followed by
 * each element, booleans as 0 or 1, and the download state by its name.
 */
package tv.accedo.elevate.domain.model

import kotlinx.serialization.Serializable
import android.os.Parcel
import android.os.Parcelable
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Along with the shared asset fields, an episode carries its show, season and episode numbering,
 * optional stream details and a last-watched time. Every field except id has a default.
 */
@Serializable
data class Episode(
    override val id: String,
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = emptyList(),
    override val directors: List<String> = emptyList(),
    override val country: String = "",
    override val producers: List<String> = emptyList(),
    override val provider: String = "",
    override val casts: List<String> = emptyList(),
    override val genres: List<Genre> = emptyList(),
    override val parentalRatings: List<ParentalRating> = emptyList(),
    override val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val media: String = "",
    override val duration: Long = 0L,
    override val watchedPosition: Long = 0L,
    override val isFavorite: Boolean = false,
    override val downloadProgress: Float = 0f,
    override val state: DownloadState = DownloadState.Idle,
    override val downloadBytes: Long = 0L,
    override val downloadPath: String = "",
    override val cuePoints: List<CuePoint> = emptyList(),
    override val premiumContentType: PremiumContentType = PremiumContentType.free(),
    override val externalUrl: String? = null,
    override val isFamilySafe: Boolean = false,

    val mpegStreamDetails: StreamDetails? = null,

    val showId: String = "",
    var showTitle: String = "",

    val seasonNumber: Int = 0,
    val seasonId: String = "",

    val episodeNumber: Int = 0,
    val lastWatchedAt: Long = 0L,
    /** The subtitle track chosen in the player when the episode is shared (-1: none). */
    val currentSubtitle: Int = -1,
): MediaAsset() {
    override fun describeContents(): Int = 0

    // Field order here is the wire format, because createFromParcel reads by position. If two
    // writes of the same type are swapped, their values are silently exchanged. A type mismatch
    // misreads the rest of the parcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        // The count comes before the elements so the reader knows how many to rebuild. For
        // example, two images are written as 2, followed by each image's own fields.
        out.writeInt(images.size)
        for (image in images) { image.writeToParcel(out, flags) }
        out.writeStringList(directors)
        out.writeString(country)
        out.writeStringList(producers)
        out.writeString(provider)
        out.writeStringList(casts)
        out.writeInt(genres.size)
        for (genre in genres) { genre.writeToParcel(out, flags) }
        out.writeInt(parentalRatings.size)
        for (parentalRating in parentalRatings) {
            parentalRating.writeToParcel(out, flags)
        }
        out.writeLong(publishDate)
        out.writeString(publishDateRaw)
        out.writeString(media)
        out.writeLong(duration)
        out.writeLong(watchedPosition)
        // True goes out as 1 and false as 0. On reading, any non-zero value counts as true.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeFloat(downloadProgress)
        // Only the state's name is stored, and the reader looks it up again with valueOf. Renaming
        // a state therefore breaks parcels written under the old name.
        out.writeString(state.name)
        out.writeLong(downloadBytes)
        out.writeString(downloadPath)
        out.writeInt(cuePoints.size)
        for (cuePoint in cuePoints) { cuePoint.writeToParcel(out, flags) }
        premiumContentType.writeToParcel(out, flags)
        // externalUrl may be null, and writeString carries the null through. The reader takes it
        // back without a non-null assertion.
        out.writeString(externalUrl)
        out.writeInt(if (isFamilySafe) 1 else 0)
        // A leading 0 or 1 marks whether stream details follow. This tells the reader whether to
        // parse them or use null.
        if (mpegStreamDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mpegStreamDetails.writeToParcel(out, flags)
        }
        out.writeString(showId)
        out.writeString(showTitle)
        out.writeInt(seasonNumber)
        out.writeString(seasonId)
        out.writeInt(episodeNumber)
        out.writeLong(lastWatchedAt)
        out.writeInt(currentSubtitle)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android framework looks for it
         * when recreating Parcelable objects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel): Episode {
                // Kotlin evaluates named arguments in the order they are written, which keeps each
                // read aligned with its matching write. Each !! throws if a string or string list
                // comes back null.
                return Episode(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    images = List(parcel.readInt()) {
                        // Each List builder reads its count first and then calls the element's
                        // CREATOR that many times. This consumes exactly the bytes that
                        // writeToParcel produced.
                        Image.CREATOR.createFromParcel(parcel)
                    },
                    directors = parcel.createStringArrayList()!!,
                    country = parcel.readString()!!,
                    producers = parcel.createStringArrayList()!!,
                    provider = parcel.readString()!!,
                    casts = parcel.createStringArrayList()!!,
                    genres = List(parcel.readInt()) {
                        Genre.CREATOR.createFromParcel(parcel)
                    },
                    parentalRatings = List(parcel.readInt()) {
                        ParentalRating.CREATOR.createFromParcel(parcel)
                    },
                    publishDate = parcel.readLong(),
                    publishDateRaw = parcel.readString()!!,
                    media = parcel.readString()!!,
                    duration = parcel.readLong(),
                    watchedPosition = parcel.readLong(),
                    isFavorite = parcel.readInt() != 0,
                    downloadProgress = parcel.readFloat(),
                    state = DownloadState.valueOf(parcel.readString()!!),
                    downloadBytes = parcel.readLong(),
                    downloadPath = parcel.readString()!!,
                    cuePoints = List(parcel.readInt()) {
                        CuePoint.CREATOR.createFromParcel(parcel)
                    },
                    premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
                    externalUrl = parcel.readString(),
                    isFamilySafe = parcel.readInt() != 0,
                    mpegStreamDetails = if (parcel.readInt() == 0) null else StreamDetails.CREATOR.createFromParcel(parcel),
                    showId = parcel.readString()!!,
                    showTitle = parcel.readString()!!,
                    seasonNumber = parcel.readInt(),
                    seasonId = parcel.readString()!!,
                    episodeNumber = parcel.readInt(),
                    lastWatchedAt = parcel.readLong(),
                    currentSubtitle = parcel.readInt()
                )
            }

            // Returns a null-filled array of the requested size, for unparceling arrays of
            // episodes.
            override fun newArray(size: Int): Array<Episode?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Movie holds a catalogue movie's metadata together with per-user playback, favourite and download
 * state, and is both kotlinx-serializable and Android-Parcelable. For parcelling, writeToParcel
 * writes every field in one fixed order and Creator.createFromParcel reads them back in exactly
 * that order, so the two methods must change together. Lists of parcelable objects are preceded by
 * their size, the optional stream details by a 0/1 presence flag, booleans are written as ints,
 * and the download state is written by name.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Every property except id has a default, so kotlinx.serialization fills in any field that is
 * absent from the input.
 */
@Serializable
data class Movie(
    override val id: String,
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = listOf(),
    override val directors: List<String> = listOf(),
    override val country: String = "",
    override val producers: List<String> = listOf(),
    override val provider: String = "",
    override val casts: List<String> = listOf(),
    override val genres: List<Genre> = listOf(),
    override val parentalRatings: List<ParentalRating> = listOf(),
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
    override val cuePoints: List<CuePoint> = listOf(),
    override val premiumContentType: PremiumContentType = PremiumContentType.free(),
    override val externalUrl:String?=null,
    override val isFamilySafe: Boolean = false,
    val isComingSoonContent: Boolean = false,
    val mpegStreamDetails: StreamDetails? = null,
    val trailer:String="",
    val isLive: Boolean = false,
    /** Whether the signed-in account (or the guest) has watched this movie on the device. */
    val isActive: Boolean = false
): MediaAsset() {
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Movie> = Creator()
    }

    class Creator : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            // The !! throws if a null string was read; writeToParcel writes these fields from
            // non-null properties, so this holds for parcels produced by this class.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            // The count comes first, and exactly that many Images are read after it; for example,
            // a written size of 3 is followed by three Image records.
            val imageCount = parcel.readInt()
            val images = buildList(imageCount) {
                repeat(imageCount) {
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            // createStringArrayList is the read counterpart of writeStringList in writeToParcel.
            val directors = parcel.createStringArrayList()!!
            val country = parcel.readString()!!
            val producers = parcel.createStringArrayList()!!
            val provider = parcel.readString()!!
            val casts = parcel.createStringArrayList()!!
            val genreCount = parcel.readInt()
            val genres = buildList(genreCount) {
                repeat(genreCount) {
                    add(Genre.CREATOR.createFromParcel(parcel))
                }
            }
            val parentalRatingCount = parcel.readInt()
            val parentalRatings = buildList(parentalRatingCount) {
                repeat(parentalRatingCount) {
                    add(ParentalRating.CREATOR.createFromParcel(parcel))
                }
            }
            val publishDate = parcel.readLong()
            val publishDateRaw = parcel.readString()!!
            val media = parcel.readString()!!
            val duration = parcel.readLong()
            val watchedPosition = parcel.readLong()
            val isFavorite = parcel.readInt() != 0
            val downloadProgress = parcel.readFloat()
            // valueOf needs the exact constant name that writeToParcel wrote with state.name; any
            // other string throws IllegalArgumentException.
            val state = DownloadState.valueOf(parcel.readString()!!)
            val downloadBytes = parcel.readLong()
            val downloadPath = parcel.readString()!!
            val cuePointCount = parcel.readInt()
            val cuePoints = buildList(cuePointCount) {
                repeat(cuePointCount) {
                    add(CuePoint.CREATOR.createFromParcel(parcel))
                }
            }
            // No presence flag is read here because writeToParcel always writes
            // premiumContentType.
            val premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel)
            // Unlike the other strings, this one has no !!, so a null externalUrl survives the
            // round trip.
            val externalUrl = parcel.readString()
            val isFamilySafe = parcel.readInt() != 0
            val isComingSoonContent = parcel.readInt() != 0
            // A flag of 0 means no details were written; any other value means a StreamDetails
            // record follows.
            val mpegStreamDetails = when(parcel.readInt()) {
                0 -> null
                else -> StreamDetails.CREATOR.createFromParcel(parcel)
            }
            val trailer=parcel.readString()!!
            val isLive=parcel.readInt()!=0
            val isActive=parcel.readInt()!=0
            // The arguments are positional, so their order must match the constructor's
            // declaration order, not the parcel order.
            return Movie(id, title, description, images, directors, country, producers, provider,
                casts, genres, parentalRatings, publishDate, publishDateRaw, media, duration, watchedPosition,
                isFavorite, downloadProgress, state, downloadBytes, downloadPath, cuePoints, premiumContentType,
                externalUrl,isFamilySafe,isComingSoonContent, mpegStreamDetails,trailer,isLive,isActive)
        }

        /**
         * Android calls newArray when it unparcels arrays of Movie; the slots start as null.
         */
        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each write here must line up with a read at the same position in createFromParcel; adding or
     * reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(description)
            writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
            writeStringList(directors)
            writeString(country)
            writeStringList(producers)
            writeString(provider)
            writeStringList(casts)
            writeInt(genres.size)
            genres.forEach { it.writeToParcel(out, flags) }
            writeInt(parentalRatings.size)
            parentalRatings.forEach { it.writeToParcel(out, flags) }
            writeLong(publishDate)
            writeString(publishDateRaw)
            writeString(media)
            writeLong(duration)
            writeLong(watchedPosition)
            // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isFavorite) 1 else 0)
            writeFloat(downloadProgress)
            writeString(state.name)
            writeLong(downloadBytes)
            writeString(downloadPath)
            writeInt(cuePoints.size)
            cuePoints.forEach { it.writeToParcel(out, flags) }
            premiumContentType.writeToParcel(out, flags)
            writeString(externalUrl)
            writeInt(if (isFamilySafe) 1 else 0)
            writeInt(if (isComingSoonContent) 1 else 0)
            // This presence flag lets a null mpegStreamDetails be told apart from a written record
            // when the parcel is read.
            if(mpegStreamDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mpegStreamDetails.writeToParcel(out, flags)
            }
            writeString(trailer)
            writeInt(if (isLive) 1 else 0)
            // isActive is written last, matching its position as the final read in
            // createFromParcel.
            writeInt(if (isActive) 1 else 0)
        }
    }

}

/*
 * Models a show as a MediaAsset, adding series-specific fields (subtype, trailer, coming-soon
 * flag, season count and seasons) to the shared media fields, and can be converted both with
 * kotlinx serialization and through Android's Parcel. writeToParcel writes every property in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order. Any field
 * added, removed or reordered must change both methods together, or every later read lands on the
 * wrong bytes. Nested lists are written as a count followed by each element's own parcel data.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

@Serializable
data class Show(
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
    override val publishDate: Long = 0,
    override val publishDateRaw: String = "",
    override val isFavorite: Boolean = false,
    override val parentalRatings: List<ParentalRating> = listOf(),
    override val media: String = "",
    override val duration: Long = 0,
    override val watchedPosition: Long = 0,
    override val downloadProgress: Float = 0.0f,
    override val state: DownloadState = DownloadState.Idle,
    override val downloadBytes: Long = 0,
    override val downloadPath: String = "",
    override val cuePoints: List<CuePoint> = listOf(),
    override val premiumContentType: PremiumContentType = PremiumContentType.Free(),
    override val externalUrl: String? = null,
    override val isFamilySafe: Boolean = false,
    val subtype: ShowSubType = ShowSubType.SERIES,
    val trailer: String = "",
    val isComingSoonContent: Boolean = false,
    val seasonCount: Int = 0,
    val seasons: List<Season> = listOf()
) : MediaAsset() {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * A list of parcelable items is written as its size first, so the reader can rebuild it with
     * List(size) and call the element's CREATOR once per item.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)

        out.writeInt(images.size)
        for (i in images) {
            i.writeToParcel(out, flags)
        }

        out.writeStringList(directors)
        out.writeString(country)
        out.writeStringList(producers)
        out.writeString(provider)
        out.writeStringList(casts)

        out.writeInt(genres.size)
        for (g in genres) {
            g.writeToParcel(out, flags)
        }

        out.writeLong(publishDate)
        out.writeString(publishDateRaw)
        // Booleans are stored as 1 or 0 and read back as "!= 0", so any non-zero int reads as
        // true.
        out.writeInt(if (this.isFavorite) 1 else 0)

        out.writeInt(parentalRatings.size)
        for (parentalRatings in parentalRatings) {
            parentalRatings.writeToParcel(out, flags)
        }

        out.writeString(media)
        out.writeLong(duration)
        out.writeLong(watchedPosition)
        out.writeFloat(downloadProgress)
        // The download state travels as its enum constant name and is rebuilt with
        // DownloadState.valueOf, which throws IllegalArgumentException if the name is not a
        // current constant.
        out.writeString(state.name)

        out.writeLong(downloadBytes)
        out.writeString(downloadPath)

        out.writeInt(cuePoints.size)
        for (cp in cuePoints) {
            cp.writeToParcel(out, flags)
        }

        // Nested types that write themselves, such as premiumContentType and subtype, must be read
        // back through their own CREATOR at the matching position.
        premiumContentType.writeToParcel(out, flags)
        // externalUrl is the only nullable string, so it is the one read back without "!!".
        out.writeString(externalUrl)
        out.writeInt(if (this.isFamilySafe) 1 else 0)

        subtype.writeToParcel(out, flags)
        out.writeString(trailer)
        out.writeInt(if (this.isComingSoonContent) 1 else 0)
        // seasonCount is stored apart from seasons.size and read back on its own, so the two
        // values can differ, for example 5 alongside an empty seasons list.
        out.writeInt(seasonCount)
        out.writeInt(seasons.size)
        for (s in seasons) {
            s.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Show> {
        /**
         * Each non-null string field is read with "!!", so a parcel holding null at any of those
         * positions throws NullPointerException rather than falling back to the constructor
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): Show {
            return Show(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                images = List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                directors = parcel.createStringArrayList()!!,
                country = parcel.readString()!!,
                producers = parcel.createStringArrayList()!!,
                provider = parcel.readString()!!,
                casts = parcel.createStringArrayList()!!,
                genres = List(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
                publishDate = parcel.readLong(),
                publishDateRaw = parcel.readString()!!,
                isFavorite = parcel.readInt() != 0,
                parentalRatings = List(parcel.readInt()) { ParentalRating.CREATOR.createFromParcel(parcel) },
                media = parcel.readString()!!,
                duration = parcel.readLong(),
                watchedPosition = parcel.readLong(),
                downloadProgress = parcel.readFloat(),
                state = DownloadState.valueOf(parcel.readString()!!),
                downloadBytes = parcel.readLong(),
                downloadPath = parcel.readString()!!,
                cuePoints = List(parcel.readInt()) { CuePoint.CREATOR.createFromParcel(parcel) },
                premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
                externalUrl = parcel.readString(),
                isFamilySafe = parcel.readInt() != 0,
                subtype = ShowSubType.CREATOR.createFromParcel(parcel),
                trailer = parcel.readString()!!,
                isComingSoonContent = parcel.readInt() != 0,
                seasonCount = parcel.readInt(),
                seasons = List(parcel.readInt()) { Season.CREATOR.createFromParcel(parcel) },
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Show?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Show> = Creator()
    }

}

/*
 * Describes a season asset and carries it through parcels field by field. writeToParcel and
 * Creator must list the fields in the same order. Lists go as a count followed by that many
 * entries, booleans go as 0 or 1 ints, and nested images, cue points, premium type and episodes
 * write themselves inline through their own writeToParcel and CREATOR.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * One season of a show, with its episodes once they are loaded; an empty id means no season.
 */
@Serializable
data class Season(
    override val id: String,
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = emptyList(),
    override val isFavorite: Boolean = false,
    override val cuePoints: List<CuePoint> = emptyList(),
    override val premiumContentType: PremiumContentType = PremiumContentType.free(),
    override val isFamilySafe: Boolean = false,
    override val externalUrl: String? = null,
    val showId: String = "",
    val seasonNumber: Int = 0,
    val episodes: List<Episode> = emptyList()
) : Asset, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        // The count comes first so that Creator knows how many images List(size) must read back.
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        // Booleans are stored as ints, and Creator reads any nonzero value as true.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(cuePoints.size)
        cuePoints.forEach { it.writeToParcel(out, flags) }
        // Written inline rather than through writeParcelable, so no class name is stored. Creator
        // must therefore call PremiumContentType.CREATOR directly at this exact point.
        premiumContentType.writeToParcel(out, flags)
        out.writeInt(if (isFamilySafe) 1 else 0)
        // externalUrl may be null. writeString stores the null, and Creator reads it back without
        // a non-null assert, unlike the other strings.
        out.writeString(externalUrl)
        out.writeString(showId)
        out.writeInt(seasonNumber)
        out.writeInt(episodes.size)
        // Each episode writes its full parcel inline after the count, so the whole season carries
        // every episode's fields.
        episodes.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = Creator()
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    class Creator : Parcelable.Creator<Season> {
        /**
         * Each read consumes the parcel in sequence, so a reordered or missing read shifts every
         * later field. The string asserts hold because writeToParcel writes those strings from
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = Season(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            images = List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
            isFavorite = parcel.readInt() != 0,
            cuePoints = List(parcel.readInt()) { CuePoint.CREATOR.createFromParcel(parcel) },
            premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
            isFamilySafe = parcel.readInt() != 0,
            externalUrl = parcel.readString(),
            showId = parcel.readString()!!,
            seasonNumber = parcel.readInt(),
            episodes = List(parcel.readInt()) { Episode.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<Season>(size)
    }
}

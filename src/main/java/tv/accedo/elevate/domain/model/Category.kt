/*
 * Represents a movie or show category as an Asset that can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, with each list preceded by its size and each
 * boolean stored as 1 or 0. Creator reads them back in that same order, so any change to one side
 * must be mirrored in the other.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

data class Category(
        override val id: String,
        override val title: String = "",
        override val description: String = "",
        override val images: List<Image> = emptyList(),
        override val isFavorite: Boolean = false,
        override val cuePoints: List<CuePoint> = emptyList(),
        override val premiumContentType: PremiumContentType = PremiumContentType.free(),
        override val isFamilySafe: Boolean = false,
        val type: Type,
        override val externalUrl: String? = null
) : Asset, Parcelable {

    /**
     * The constant's name is what gets written, and Type.valueOf throws for any name not declared
     * here.
     */
    enum class Type { MOVIE, SHOW }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Only externalUrl may come back null; the other strings use !!, which throws if a
            // null is read.
            return Category(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    images = parcel.readInt().let { size ->
                        ArrayList<Image>(size).also { list ->
                            repeat(size) {
                                // The size read just before sets the loop count, so a written 2
                                // reads exactly two images from the parcel.
                                list.add(Image.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    isFavorite = parcel.readInt() != 0,
                    cuePoints = parcel.readInt().let { size ->
                        ArrayList<CuePoint>(size).also { list ->
                            repeat(size) {
                                list.add(CuePoint.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
                    isFamilySafe = parcel.readInt() != 0,
                    type = Type.valueOf(parcel.readString()!!),
                    externalUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeString(description)
        writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        writeInt(if (isFavorite) 1 else 0)
        writeInt(cuePoints.size)
        cuePoints.forEach { it.writeToParcel(out, flags) }
        premiumContentType.writeToParcel(out, flags)
        writeInt(if (isFamilySafe) 1 else 0)
        writeString(type.name)
        writeString(externalUrl)
        // This gives the with block, and so writeToParcel, a Unit result.
        Unit
    }
}

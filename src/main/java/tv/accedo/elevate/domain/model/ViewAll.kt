/*
 * Describes a "view all" asset that adds an action string to the shared Asset fields, and copies
 * it to and from a Parcel by hand. writeToParcel writes fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field therefore means changing both together. Lists are preceded by their size, and booleans are
 * stored as 1 or 0.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

data class ViewAll(
    override val id: String = "view_all",
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = emptyList(),
    override val isFavorite: Boolean = false,
    override val cuePoints: List<CuePoint> = emptyList(),
    override val premiumContentType: PremiumContentType = PremiumContentType.Free(),
    override val externalUrl: String? = null,
    override val isFamilySafe: Boolean = false,
    val action: String
) : Asset, Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ViewAll> = Creator()
    }

    class Creator : Parcelable.Creator<ViewAll> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Lists are stored as their size followed by the items themselves
            ViewAll(
                id = readString()!!,
                title = readString()!!,
                description = readString()!!,
                images = List(readInt()) { Image.CREATOR.createFromParcel(parcel) },
                isFavorite = readInt() != 0,
                cuePoints = List(readInt()) { CuePoint.CREATOR.createFromParcel(parcel) },
                premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
                externalUrl = readString(),
                isFamilySafe = readInt() != 0,
                action = readString()!!
            )
        }

        override fun newArray(size: Int): Array<ViewAll?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(description)
            writeInt(images.size)
            images.forEach { it.writeToParcel(this, flags) }
            // For example, isFavorite true writes 1, and any nonzero int reads back as true.
            writeInt(if (isFavorite) 1 else 0)
            writeInt(cuePoints.size)
            cuePoints.forEach { it.writeToParcel(this, flags) }
            premiumContentType.writeToParcel(this, flags)
            // externalUrl may be null, so unlike the other strings its read uses no !!.
            writeString(externalUrl)
            writeInt(if (isFamilySafe) 1 else 0)
            writeString(action)
        }
    }
}

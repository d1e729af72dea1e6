/*
 * Image describes an image with a kind, aspect ratio, template URL and plain URL, and can be sent
 * through kotlinx serialization, Java serialization or a Parcel. writeToParcel and Creator must
 * agree on field order and types.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Image(
    val type: Type = Type.Poster,
    val aspectRatio: Float = 0f,
    val templateUrl: String = "",
    val url: String = ""
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum goes into the parcel as its constant name, so valueOf on the reading side
        // throws IllegalArgumentException if that name is not a current Type constant.
        out.writeString(type.name)
        out.writeFloat(aspectRatio)
        out.writeString(templateUrl)
        out.writeString(url)
    }

    enum class Type {
        Poster, PosterClean, Backdrop, BackdropClean, Logo, Banner
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }

    class Creator : Parcelable.Creator<Image> {
        /**
         * Arguments are positional in the order they were written: type, aspect ratio,
         * templateUrl, url.
         */
        override fun createFromParcel(parcel: Parcel) =
            Image(Type.valueOf(parcel.readString()!!), parcel.readFloat(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }
}

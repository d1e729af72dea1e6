/*
 * Parcels a downloaded media item as asset, then path, then watched position. CREATOR reads them
 * back in that order, so the two must change together.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A downloaded movie or episode, played from the file at downloadPath.
 */
data class DownloadMedia(
    override val asset: MediaAsset,
    val downloadPath: String,
    override val watchedPosition: Long = 0L
) : Media() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the asset together with its class name, so reading it back needs
        // a class loader that can find the asset's class.
        out.writeParcelable(asset, flags)
        out.writeString(downloadPath)
        out.writeLong(watchedPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadMedia> = object : Parcelable.Creator<DownloadMedia> {
            // DownloadMedia's own class loader is used to resolve the asset class. The non-null
            // asserts hold because writeToParcel only writes non-null values.
            override fun createFromParcel(parcel: Parcel) = DownloadMedia(
                parcel.readParcelable(DownloadMedia::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<DownloadMedia>(size)
        }
    }
}

/*
 * Holds one media asset as an immutable record that overrides the MediaAsset properties, giving
 * most of them empty, zero or false defaults so that it can be built from little more than an id.
 * The Parcelize annotation generates Android Parcel support, and the Serializable annotation
 * generates kotlinx serialization, so the same object can be sent between Android components or
 * encoded.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Callers must pass id, premiumContentType and isFamilySafe, because they have no defaults.
 * Download fields start at zero progress in DownloadState.Idle, and externalUrl is the only
 * nullable field. Data-class equality compares every field, so two copies that differ only in
 * watchedPosition are not equal.
 */
@Parcelize
@Serializable
data class Cast(
    override val id: String,
    override val title: String = "",
    override val description: String = "",
    override val images: List<tv.accedo.elevate.domain.model.Image> = listOf(),
    override val directors: List<String>  = listOf(),
    override val country: String = "",
    override val producers: List<String>  = listOf(),
    override val provider: String = "",
    override val casts: List<String>  = listOf(),
    override val genres: List<tv.accedo.elevate.domain.model.Genre>  = listOf(),
    override val parentalRatings: List<tv.accedo.elevate.domain.model.ParentalRating>  = listOf(),
    override val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val media: String = "",
    override val duration: Long = 0L,
    override val watchedPosition: Long = 0L,
    override val isFavorite: Boolean = false,
    override val downloadProgress: Float = 0f,
    override val state: tv.accedo.elevate.domain.model.download.DownloadState = tv.accedo.elevate.domain.model.download.DownloadState.Idle,
    override val downloadBytes: Long = 0L,
    override val downloadPath: String = "",
    override val cuePoints: List<tv.accedo.elevate.domain.model.CuePoint> = listOf(),
    override val premiumContentType: PremiumContentType,
    override val externalUrl: String? = null,
    override val isFamilySafe : Boolean
) : tv.accedo.elevate.domain.model.MediaAsset(), Parcelable

/*
 * Models a channel as a media asset that can be passed between Android components as a Parcelable.
 * Each overridden MediaAsset property has a default (empty text or list, zero, false, null, Idle
 * state, free premium type), so only an id is needed to build one. It adds a channel number and a
 * language, both kept as strings.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Parcelize writes and reads the primary constructor properties, so each property type here must
 * itself be parcelable or the class will not compile.
 */
@Parcelize
data class Channel(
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
    override val isFavorite: Boolean = false,
    override val parentalRatings: List<ParentalRating> = emptyList(),
    override val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val media: String = "",
    override val duration: Long = 0L,
    override val watchedPosition: Long = 0L,
    override val downloadProgress: Float = 0f,
    override val state: DownloadState = DownloadState.Idle,
    override val downloadBytes: Long = 0L,
    override val downloadPath: String = "",
    override val cuePoints: List<CuePoint> = emptyList(),
    override val premiumContentType: PremiumContentType = PremiumContentType.free(),
    override val externalUrl: String? = null,
    override val isFamilySafe: Boolean = false,
    val channelNumber: String = "",
    val language: String = ""
) : MediaAsset(), Parcelable

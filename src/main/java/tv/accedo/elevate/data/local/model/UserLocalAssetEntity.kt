/*
 * Holds one locally stored asset's playback progress, display metadata and access tier as an
 * immutable value that implements LocalAsset, and only the id must be supplied.
 */
package tv.accedo.elevate.data.local.model

import tv.accedo.elevate.domain.model.Genre
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.StreamDetails
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Every other field has a default. bookmarkUpdateDate takes the clock time when the object is
 * built, and copy() keeps the old value unless it is set again. images starts with one default
 * Image, not an empty list. Season and episode numbers start at -1, and genres may be null but
 * starts empty.
 */
data class UserLocalAssetEntity(
    override val id: String,
    override val showId: String = "",
    override val seasonId: String = "",
    override val seasonNumber: Int = -1,
    override val episodeNumber: Int = -1,
    override val watchedPosition: Long = 0L,
    override val totalDuration: Long = 0L,
    override val bookmarkUpdateDate: Long = System.currentTimeMillis(),
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = listOf(Image()),
    override val type: String = "",
    override val isFavorite: Boolean = false,
    override val subtype: String = "",
    override val premiumContentType: PremiumContentType = PremiumContentType.free(),
    override val mpegStreamDetails: StreamDetails? = null,
    override val genres: List<Genre>? = listOf()
) : LocalAsset

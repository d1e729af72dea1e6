/*
 * Models a locally kept asset as a data class that implements LocalAsset, with a default for every
 * property except id, so an entity can be built from an id alone.
 */
package tv.accedo.elevate.data.local.model

import tv.accedo.elevate.domain.model.Genre
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.StreamDetails
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * The bookmarkUpdateDate default reads the clock at each construction, but copy() keeps the
 * existing value unless one is passed; images defaults to one default Image, not an empty list.
 */
data class AnonLocalAssetEntity(
    override val id: String,
    override val showId: String = "",
    override val seasonId: String = "",
    override val seasonNumber: Int = -1,
    override val episodeNumber: Int = -1,
    override val watchedPosition: Long = 0,
    override val totalDuration: Long = 0,
    override val bookmarkUpdateDate: Long = System.currentTimeMillis(),
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = listOf(Image()),
    override val type: String = "",
    override val isFavorite: Boolean = false,
    override val subtype: String = "",
    override val premiumContentType: PremiumContentType = PremiumContentType.Free(),
    override val mpegStreamDetails: StreamDetails? = null,
    override val genres: List<Genre>? = null,
) : LocalAsset

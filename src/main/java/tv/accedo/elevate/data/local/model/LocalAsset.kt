/*
 * Declares the read-only properties shared by local asset records, so callers can handle
 * AnonLocalAssetEntity and any other implementation through one type.
 */
package tv.accedo.elevate.data.local.model

import tv.accedo.elevate.domain.model.Genre
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.StreamDetails
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

interface LocalAsset {
    val id: String
    val showId: String
    val seasonId: String
    /**
     * AnonLocalAssetEntity uses -1 here and in episodeNumber to mark an unset season or episode.
     */
    val seasonNumber: Int
    val episodeNumber: Int
    val watchedPosition: Long
    val bookmarkUpdateDate: Long
    val title: String
    val description: String
    val images: List<Image>
    val type: String
    val isFavorite: Boolean
    val subtype: String
    val totalDuration: Long
    val premiumContentType: PremiumContentType
    val mpegStreamDetails: StreamDetails?
    val genres: List<Genre>?
}

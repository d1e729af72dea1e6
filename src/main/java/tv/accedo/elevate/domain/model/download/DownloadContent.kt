/*
 * Holds serializable metadata for one download; the show, season and episode fields default to
 * empty or zero, so content can be built without them.
 */
package tv.accedo.elevate.domain.model.download

@kotlinx.serialization.Serializable
data class DownloadContent(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val showId: String = "",
    val showTitle: String = "",
    val showDescription: String = "",
    val showImageUrl: String = "",
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val duration: Long
)

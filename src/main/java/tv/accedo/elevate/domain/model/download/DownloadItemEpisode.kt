/*
 * Holds one downloaded episode as an immutable DownloadItem value, carrying its own download
 * status plus its show's details and its season and episode numbers.
 */
package tv.accedo.elevate.domain.model.download

/**
 * As a data class, two instances are equal only when every field matches, including progress and
 * state.
 */
data class DownloadItemEpisode(
  override val id: String,
  override val title: String,
  override val description: String,
  override val imageUrl: String,
  override val duration: Long,
  override val progress: Float,
  override val state: DownloadState,
  override val downloadBytes: Long,
  override val downloadPath: String,
  val showId: String,
  val showTitle: String,
  val showDescription: String,
  val showImageUrl: String,
  val seasonNumber: Int,
  val episodeNumber: Int,
  override val isFamilySafe: Boolean,
) : DownloadItem

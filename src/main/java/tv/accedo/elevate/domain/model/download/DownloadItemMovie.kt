/*
 * Holds one downloaded movie as an immutable DownloadItem value with no show, season or episode
 * fields.
 */
package tv.accedo.elevate.domain.model.download

/**
 * No property has a default, so every field must be passed explicitly.
 */
data class DownloadItemMovie(
  override val id: String,
  override val title: String,
  override val description: String,
  override val duration: Long,
  override val imageUrl: String,
  override val progress: Float,
  override val state: DownloadState,
  override val downloadBytes: Long,
  override val downloadPath: String,
  override val isFamilySafe: Boolean,
) : DownloadItem

/*
 * Groups a show's downloaded episodes in downloadedEpisodes under one DownloadItem value.
 */
package tv.accedo.elevate.domain.model.download

/**
 * By default a show is Idle, with zero progress and duration, an empty downloadPath and
 * isFamilySafe false; none of these is derived from the episodes.
 */
data class DownloadItemShow(
  override val id: String,
  override val title: String,
  override val imageUrl: String,
  override val progress: Float = 0f,
  override val state: DownloadState = DownloadState.Idle,
  override val downloadBytes: Long,
  override val downloadPath: String = "",
  override val description: String,
  override val duration: Long = 0L,

  val downloadedEpisodes: List<DownloadItemEpisode>,

  override val isFamilySafe: Boolean = false,
) : DownloadItem

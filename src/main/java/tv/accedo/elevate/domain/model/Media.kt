/*
 * Media is the sealed playable type, and each variant wraps an asset and a watched position. The
 * top-level factories choose the variant from the input: a downloaded movie, a download record, a
 * live program, an episode list, a show or a trailer id. By default there is no next or previous
 * item.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcelable
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode
import tv.accedo.elevate.domain.model.download.DownloadState

sealed class Media : Parcelable {
    abstract val asset: MediaAsset
    abstract val watchedPosition: Long

    open fun hasNext(): Boolean = false
    open fun next(): Media? = null
    open fun previous(): Media? = null
}

fun createMedia(
  movie: Movie
): Media {
  // Both conditions are needed: a Completed movie with an empty downloadPath still becomes
  // MovieMedia.
  return if (movie.state == DownloadState.Completed && movie.downloadPath.isNotEmpty()) {
    DownloadMedia(
      asset = movie,
      downloadPath = movie.downloadPath
    )
  } else {
    MovieMedia(
      asset = movie
    )
  }
}

fun createDownloadMedia(downloadItem: DownloadItem): Media {
  // Episode records keep their show, season and episode fields, and every other download becomes a
  // Movie; either asset gets one image built from imageUrl.
  val asset = when (downloadItem) {
    is DownloadItemEpisode -> Episode(
      id = downloadItem.id,
      title = downloadItem.title,
      description = downloadItem.description,
      images = listOf(Image(url = downloadItem.imageUrl)),
      duration = downloadItem.duration,
      isFamilySafe = downloadItem.isFamilySafe,
      showId = downloadItem.showId,
      showTitle = downloadItem.showTitle,
      seasonNumber = downloadItem.seasonNumber,
      episodeNumber = downloadItem.episodeNumber,
    )

    else -> Movie(
      id = downloadItem.id,
      title = downloadItem.title,
      description = downloadItem.description,
      images = listOf(Image(url = downloadItem.imageUrl)),
      duration = downloadItem.duration,
      isFamilySafe = downloadItem.isFamilySafe,
    )
  }
  return DownloadMedia(
    asset = asset,
    downloadPath = downloadItem.downloadPath
  )
}

fun createMedia(
  program: Program
): Media {
  return LiveMedia(
    asset = program
  )
}

fun createMedia(
  episodes: List<Episode>,
  episode: Episode
): Media {
  return EpisodeMedia(
    asset = episode,
    epgEpisodes = episodes
  )
}

fun createMedia(
  show: Show?,
  episode: Episode
): Media {
  // This mutates the caller's Episode, and it sets an empty title when show is null.
  episode.showTitle = show?.title ?: ""
  // Episodes of all seasons are joined in season order; a null show yields an empty list.
  val episodes = show?.seasons?.flatMap { it.episodes } ?: emptyList()

  return EpisodeMedia(
    asset = episode.copy(
      premiumContentType = show?.premiumContentType ?: episode.premiumContentType
    ),
    epgEpisodes = episodes
  )
}

fun createMediaTrailer(
  trailerId: String
): Media {
  return TrailerMedia(
    asset = Trailer(
      id = trailerId
    )
  )
}

/**
 * Each original Episode's showTitle is set in place, so the receiver's elements change too; the
 * returned list holds those same instances in the same order.
 */
fun List<Episode>.updateEpisodesShowTitle(title: String): List<Episode> {
  val updatedList = mutableListOf<Episode>()
  this.forEach {
    it.showTitle = title
    updatedList.add(it)
  }
  return updatedList
}

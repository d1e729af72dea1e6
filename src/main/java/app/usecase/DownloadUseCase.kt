/*
 * Downloads a movie, an episode with its show, or an already stored item, writing a DownloadItem
 * to the repository source at each stage. Every entry point gives download() a builder that turns
 * the state, progress, byte count and path into a full item, so the title data is written again
 * with each update.
 */
package app.usecase

import app.brightcove.BrightcoveApiImpl
import app.control.di.ControlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemEpisode
import tv.accedo.elevate.domain.model.download.DownloadItemMovie
import tv.accedo.elevate.domain.model.download.DownloadState

/**
 * Downloads a movie, or an episode of a show, to the device through the downloader of the downloads map, storing its
 * state there as it goes: queued, downloading with its progress, then completed with the file's path and size (or
 * failed).
 */
class DownloadUseCase(
    private val repository: ControlRepository,
    private val ovpConfig: () -> BrightcoveApiImpl,
) {
    /**
     * The first image's URL becomes the item's image, or an empty string when the movie has no
     * images.
     */
    suspend operator fun invoke(movie: Movie) = download(movie.id) { state, progress, bytes, path ->
        DownloadItemMovie(
            movie.id, movie.title, movie.description, movie.duration, movie.images.firstOrNull()?.url.orEmpty(),
            progress, state, bytes, path, movie.isFamilySafe,
        )
    }

    /** An episode carries its show, under which the downloads screen lists it. */
    suspend operator fun invoke(episode: Episode, show: Show) = download(episode.id) { state, progress, bytes, path ->
        DownloadItemEpisode(
            episode.id, episode.title, episode.description, episode.images.firstOrNull()?.url.orEmpty(), episode.duration,
            progress, state, bytes, path, show.id, show.title, show.description, show.images.firstOrNull()?.url.orEmpty(),
            episode.seasonNumber, episode.episodeNumber, episode.isFamilySafe,
        )
    }

    /** Resumes the stored download of [id] (a paused one): the downloader fetches it again from the start. */
    suspend operator fun invoke(id: String) {
        // Takes the current snapshot of stored downloads; an unknown id returns without writing
        // anything.
        val paused = repository.source.getDownloads().first()[id] ?: return
        // Copying the stored item keeps its titles and show data; any stored item that is not an
        // episode is treated as a movie.
        download(id) { state, progress, bytes, path ->
            when (paused) {
                is DownloadItemEpisode -> paused.copy(state = state, progress = progress, downloadBytes = bytes, downloadPath = path)
                else -> (paused as DownloadItemMovie).copy(state = state, progress = progress, downloadBytes = bytes, downloadPath = path)
            }
        }
    }

    private suspend fun download(
        id: String,
        item: (state: DownloadState, progress: Float, bytes: Long, path: String) -> DownloadItem,
    ) = withContext(Dispatchers.IO) {
        val source = repository.source
        // Queued is stored before the OVP settings are read, with progress 0, no bytes and an
        // empty path.
        source.put(item(DownloadState.Queued, 0f, 0L, ""))
        val api = ovpConfig()
        // A success stores Completed with progress 1, the file's length and its path; any failure
        // stores Failed with progress and bytes reset to zero, dropping the progress made so far.
        runCatching {
            // Progress is the fraction of bytes done, so 25 of 100 gives 0.25; the path stays
            // empty until the download completes.
            source.downloader.download(api.baseUrl, api.accountId, api.policyKey, id) { done, total ->
                source.put(item(DownloadState.Downloading, done.toFloat() / total, done, ""))
            }
        }.fold(
            onSuccess = { file -> source.put(item(DownloadState.Completed, 1f, file.length(), file.path)) },
            onFailure = { source.put(item(DownloadState.Failed, 0f, 0L, "")) },
        )
    }
}

package app.usecase

import app.brightcove.BrightcoveApiImpl
import app.control.di.ControlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.download.DownloadItemMovie
import tv.accedo.elevate.domain.model.download.DownloadState

/**
 * Downloads a movie to the device through the downloader of the downloads map, storing its state there as it goes:
 * queued, downloading with its progress, then completed with the file's path and size (or failed).
 */
class DownloadUseCase(
    private val repository: ControlRepository,
    private val ovpConfig: () -> BrightcoveApiImpl,
) {
    suspend operator fun invoke(movie: Movie) = withContext(Dispatchers.IO) {
        val source = repository.source
        fun item(state: DownloadState, progress: Float, bytes: Long = 0L, path: String = "") = DownloadItemMovie(
            movie.id, movie.title, movie.description, movie.duration, movie.images.firstOrNull()?.url.orEmpty(),
            progress, state, bytes, path, movie.isFamilySafe,
        )
        source.put(item(DownloadState.Queued, 0f))
        val api = ovpConfig()
        runCatching {
            source.downloader.download(api.baseUrl, api.accountId, api.policyKey, movie.id) { done, total ->
                source.put(item(DownloadState.Downloading, done.toFloat() / total, done))
            }
        }.fold(
            onSuccess = { file -> source.put(item(DownloadState.Completed, 1f, file.length(), file.path)) },
            onFailure = { source.put(item(DownloadState.Failed, 0f)) },
        )
    }
}

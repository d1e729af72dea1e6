/*
 * Builds a live movie-details stream that merges a one-time catalog fetch with playback,
 * watch-progress and download updates. combine waits until each of the four sources has emitted
 * once. After that, it emits again whenever any source changes and copies the latest values onto
 * the fetched movie.
 */
package app.usecase

import app.repository.AssetRepository as LocalAssetRepository
import app.auth.GetMovieDetails
import app.control.di.ControlRepository
import app.repository.ContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.download.DownloadState

class GetMovieDetailsImpl(
    private val service: LocalAssetRepository,
    private val contentRepository: ContentRepository,
    private val downloads : ControlRepository,
) : GetMovieDetails {

    override fun invoke(movieId: String): Flow<Result<Movie>> {
        val content = flow { emit(contentRepository.getMovie(movieId)) }


        // Because of flatMapLatest, a new profile cancels the lookup for the previous one, so
        // isActive only reflects the latest profile.
        val active = service
            .watchProfileInMoviePlayback()
            .flatMapLatest {
                    // A failed profile result yields false, so this step still emits a value for
                    // it.
                    if (it.isFailure) return@flatMapLatest flowOf(false)
                    val profile = it.getOrThrow()
                    service
                        .getRecentlyWatchedMovie(movieId, profile.userId)
                        .map { movie -> movie.isSuccess }
                }
        val watched = service.observeWatchedMovie(movieId)


        // The entry with this movie id in each update, or null when it has none.
        val uiFlow = downloads.downloadUpdates()
            .map {
                uiState -> uiState.find { it.id == movieId }
            }

        return combine(content, active, watched, uiFlow) { data, active, watched, ui ->

            if (data.isFailure) return@combine data
            // An exception thrown while building the copy comes back as a failure result instead
            // of ending the combined flow.
            try {
                val movie = data.getOrThrow()

                // When watch or download data is missing, defaults are used: with no download
                // entry, progress is 0.0f, state is Idle, bytes are 0 and the path is an empty
                // string.
                Result.success(movie.copy(
                    duration = watched?.duration ?: movie.duration,
                    watchedPosition = watched?.watchedPosition ?: 0L,
                    isActive = active,
                    downloadProgress = ui?.progress ?: 0.0f,
                    state = ui?.state ?: DownloadState.Idle,
                                  downloadBytes =  ui?.downloadBytes ?: 0L,
                    downloadPath =  ui?.downloadPath ?: ""
                ))

            }

            catch (t: Throwable) {
                Result.failure(t)
            }
        }



    }
}

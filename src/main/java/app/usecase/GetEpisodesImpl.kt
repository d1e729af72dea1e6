/*
 * Merges a season's fetched episodes with the show's watch progress and download records. The
 * fetch runs once per collection while the other two flows keep emitting, so each of their changes
 * re-merges the same list; unchanged results are suppressed.
 */
package app.usecase

import app.auth.GetEpisodesUseCase
import app.repository.AssetRepository
import app.repository.ContentRepository
import app.repository.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.download.DownloadState

class GetEpisodesImpl(
    private val episodeRepositoryRef: AssetRepository,
    private val contentRepository: ContentRepository,
    private val dispatcherProvider: DispatcherProvider
) : GetEpisodesUseCase {
    @Suppress("CognitiveComplexMethod")
    override fun invoke(showId: String, seasonId: String): Flow<Result<List<Episode>>> {
        val episodesFlow =
            flow {
                emit(contentRepository.getSeasonEpisodes(showId, seasonId))
            }
        val watchedFlow = episodeRepositoryRef.observeWatchedEpisodes(showId)
        // combine emits nothing until all three flows have emitted once; a failed fetch passes
        // through as a failed Result, and exceptions while merging become failures via
        // mapCatching.
        return combine(
            episodesFlow,
            watchedFlow,
            dispatcherProvider.observeDownloadedEpisodes(showId),
        ) { result, episodes, downloads ->
            result.mapCatching { list ->
                list.map { ep ->
                    val watched = episodes.firstOrNull { it.id == ep.id }
                    val download = downloads.firstOrNull { it.id == ep.id }
                    // Records match by episode id, first match wins; an episode without records
                    // gets zero progress and position, Idle state and an empty path.
                    ep.copy(
                        duration = watched?.duration ?: ep.duration,
                        watchedPosition = watched?.watchedPosition ?: 0L,
                        downloadProgress = download?.progress ?: 0f,
                        state = download?.state ?: DownloadState.Idle,
                        downloadBytes = download?.downloadBytes ?: 0L,
                        downloadPath = download?.downloadPath ?: "",
                        lastWatchedAt = watched?.lastWatchedAt ?: 0L,
                    )
                }
            }
        }.distinctUntilChanged()
    }
}

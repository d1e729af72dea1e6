/*
 * Turns each asset list from upstream into one successful paged result, which it hands to the
 * wrapped downstream collector. The list is filtered through the episode use case before it is
 * wrapped.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode

class GetAssetsFromContainerCollector(
    private val collector: FlowCollector<Result<PagedResult<Asset>>>,
    private val getEpisodesUseCase: EpisodeListUseCaseImpl
) : FlowCollector<List<Asset>> {
    override suspend fun emit(value: List<Asset>) {
        // The returned collection is used only for membership checks, so any episode missing from
        // it is dropped.
        val attachSeasonIds = getEpisodesUseCase.attachShowTitles(value)
        val filteredAssets = value.filter { asset ->
            // Keep every non-episode asset and only the episodes contained in the returned set
            asset is Episode && attachSeasonIds.contains(asset) || asset !is Episode
        }
        // hasMore is true when the kept count reaches getMaxRetries(). With a value of 20, 20 kept
        // assets give true and 19 give false. page is always 0.
        val hasMore =
            filteredAssets.size >= getEpisodesUseCase.contentRepository.getMaxRetries()

        return collector.emit(
            Result.success(
                PagedResult(
                    page = 0,
                    results = filteredAssets,
                    hasMore = hasMore
                )
            )
        )
    }
}

/*
 * Emits one search result per call, fetched through the owning use case's content repository with
 * the stored channel id and source.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

class AssetRecommendationsEmitter(
    private val useCase: GetAssetRecommendationsImpl,
    private val channelId: String,
    private val source: String,
) {
    suspend operator fun invoke(emit: FlowCollector<Result<app.model.PagedResult<tv.accedo.elevate.domain.model.Asset>>>) {
        val result = useCase.contentRepository.searchAssets(channelId, source)
        emit.emit(result)
    }
}

/*
 * Provides asset search as a cold flow that fetches once per collection and emits the repository's
 * paged result, whether it succeeded or failed.
 */
package app.usecase

import app.auth.SearchAssets
import app.model.PagedResult
import app.repository.ContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tv.accedo.elevate.domain.model.Asset

class SearchAssetsImpl(
    private val contentRepository: ContentRepository
) : SearchAssets {

    /**
     * Each collection makes one getAssets call for page 0, passing getMaxRetries() as its third
     * argument.
     */
    override fun getAssetFlow(assetId: String, language: String): Flow<Result<PagedResult<Asset>>> {
        return flow {
            emit(contentRepository.getAssets(assetId, 0, contentRepository.getMaxRetries()))
        }
    }
}

/*
 * Adapts the content repository to GetRecommendationsUseCase through a cold flow.
 */
package app.usecase

import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow

/** The catalogue's similar titles for one asset, one result a collection ([AssetRecommendationsEmitter]). */
class GetAssetRecommendationsImpl(val contentRepository: ContentRepository) : GetRecommendationsUseCase {
    /**
     * Each collection creates a new AssetRecommendationsEmitter and runs it against that
     * collector, so nothing is fetched until the flow is collected.
     */
    override fun invoke(contentId: String, language: String) = flow { AssetRecommendationsEmitter(this@GetAssetRecommendationsImpl, contentId, language)(this) }
}

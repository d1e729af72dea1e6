/*
 * Contract for a recommendations source that returns a flow of paged results.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset

/** Titles like a given one ("more like this"), in the given language. */
interface GetRecommendationsUseCase {
    /**
     * Each emission is a Result, so a failure can be emitted rather than thrown.
     */
    operator fun invoke(contentId: String, language: String): Flow<Result<PagedResult<Asset>>>
}

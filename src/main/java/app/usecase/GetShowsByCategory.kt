/*
 * Contract for paging through a category's shows.
 */
package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset

/** One page of a category's shows (FetchItemsContinuation's call). */
interface GetShowsByCategory {
    /**
     * Each call yields a flow of Results for the requested page.
     */
    fun getShowsByCategory(categoryId: String, page: Int): Flow<Result<PagedResult<Asset>>>
}

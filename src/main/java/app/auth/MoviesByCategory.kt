/*
 * page is a page number, not an offset; each emission is a Result-wrapped page of assets.
 */
package app.auth

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset

/** One page of a category's movies (FetchItemsContinuation's call). */
interface MoviesByCategory {
    fun getMoviesByCategory(category: String, page: Int): Flow<Result<PagedResult<Asset>>>
}

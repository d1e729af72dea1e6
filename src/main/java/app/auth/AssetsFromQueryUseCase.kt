/*
 * offset and limit select the page; each emission is a Result, so failures can arrive as values.
 */
package app.auth

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset

/** A page of the catalogue titles a container query names (a "see all" list). */
interface AssetsFromQueryUseCase {
    fun getAssetsFromQuery(query: String, offset: Int, limit: Int): Flow<Result<PagedResult<Asset>>>
}

/*
 * A non-suspending call that returns a flow; each emission wraps a page of assets or the failure.
 */
package app.auth

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Asset

/** Looks up catalogue assets for a query as a flow of one result. */
interface SearchAssets {
    fun getAssetFlow(assetId: String, language: String): Flow<Result<PagedResult<Asset>>>
}

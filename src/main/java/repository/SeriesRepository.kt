/*
 * Results arrive as a flow of Result, so a failure can be emitted as a value rather than thrown.
 */
package repository

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Show

/** Searches the catalogue's series for a query, one page in the given language. */
interface SeriesRepository {
    fun searchSeries(query: String, page: Int, language: String): Flow<Result<PagedResult<Show>>>
}

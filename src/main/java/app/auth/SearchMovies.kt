/*
 * Non-suspending: results arrive through the returned flow, each a Result holding one page of
 * movies or the failure.
 */
package app.auth

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Movie

/** Searches the catalogue's movies for a query, one page in the given language. */
interface SearchMovies {
    fun searchMovies(query: String, page: Int, language: String): Flow<Result<PagedResult<Movie>>>
}

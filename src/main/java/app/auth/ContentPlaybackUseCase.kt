/*
 * page is a page number and language picks the response language; each emission is a
 * Result-wrapped page.
 */
package app.auth

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Show

/** Searches the catalogue's TV shows for a query, one page in the given language. */
interface ContentPlaybackUseCase {
    fun searchShows(query: String, page: Int, language: String): Flow<Result<PagedResult<Show>>>
}

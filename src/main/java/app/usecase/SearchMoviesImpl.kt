/*
 * Returns a cold flow in which each collection runs SearchMoviesAction once, emitting the
 * repository result for the query and language.
 */
package app.usecase

import app.auth.SearchMovies
import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow

class SearchMoviesImpl(
    val contentRepository: ContentRepository
) : SearchMovies {
    override fun searchMovies(query: String, page: Int, language: String) = flow { SearchMoviesAction(this@SearchMoviesImpl, query, page, language)(this) }
}

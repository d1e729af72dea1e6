/*
 * Returns a cold flow that, on each collection, hands its collector to a new
 * MoviesByCategoryCollector built with this category and page.
 */
package app.usecase

import app.auth.MoviesByCategory
import app.repository.ContentRepository
import kotlinx.coroutines.flow.flow

class GetMoviesByCategoryImpl(
    val contentRepository: ContentRepository
) : MoviesByCategory{
    override fun getMoviesByCategory(category: String, page: Int) =
        flow { MoviesByCategoryCollector(this@GetMoviesByCategoryImpl, category, page).collect(this) }
}

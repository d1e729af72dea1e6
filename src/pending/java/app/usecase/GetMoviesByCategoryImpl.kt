package app.usecase

import app.auth.MoviesByCategory
import app.repository.ContentRepository

/**
 * The repository is public so MoviesByCategoryCollector can reach it.
 */
class GetMoviesByCategoryImpl(
    val contentRepository: ContentRepository
) : MoviesByCategory{

}

package app.usecase

import app.auth.SearchMovies
import app.repository.ContentRepository

/**
 * contentRepository is public so SearchMoviesAction can reach it through outer.
 */
class SearchMoviesImpl(
    val contentRepository: ContentRepository
) : SearchMovies

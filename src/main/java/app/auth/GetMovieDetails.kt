/*
 * Returned as a Flow, so the movie can be emitted again when its local state changes.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Movie

/** A movie's details from the catalogue, updated with its local watch and download state. */
interface GetMovieDetails {
    operator fun invoke(movieId: String): Flow<Result<Movie>>
}

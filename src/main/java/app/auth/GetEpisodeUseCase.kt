/*
 * Called as a function with one id; each emission is a Result holding one Episode.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Episode

/** One episode of the catalogue by its id. */
interface GetEpisodeUseCase {
    operator fun invoke(showId: String): Flow<Result<Episode>>
}

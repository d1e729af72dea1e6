/*
 * Needs both the show's and the season's id; each emission is a Result holding the full list.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Episode

/** The episodes of one season of a show, with their local watch and download state. */
interface GetEpisodesUseCase {
    operator fun invoke(showId: String, seasonId: String): Flow<Result<List<Episode>>>
}

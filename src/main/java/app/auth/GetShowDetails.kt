/*
 * Returned as a Flow, so the show can be emitted again as its favourite state changes.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.Show

/** A show's details (with its seasons) from the catalogue, updated with its favourite state. */
interface GetShowDetails {
    operator fun invoke(showId: String): Flow<Result<Show>>
}

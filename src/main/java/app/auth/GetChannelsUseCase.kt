/*
 * Result<Nothing> cannot hold a success value, so every emitted Result is a failure.
 */
package app.auth

import kotlinx.coroutines.flow.Flow

/** The channels list, as the catalogue's favourites watch answers it. */
interface GetChannelsUseCase {
    operator fun invoke(): Flow<Result<Nothing>>
}

/*
 * Called as a function; the MuidResponse arrives inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.muid.MuidResponse

/** Use case: this device's MUID, created on the middleware when none is stored yet. */
interface CreateUserMuidUseCase {
    suspend operator fun invoke(): Result<MuidResponse>
}

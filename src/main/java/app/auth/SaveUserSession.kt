/*
 * Called as a function; the saved session, or the failure, comes back inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.muid.SessionResponse

/** Use case: stores this device's session values and saves the session on the middleware. */
interface SaveUserSession {
    suspend operator fun invoke(): Result<SessionResponse>
}

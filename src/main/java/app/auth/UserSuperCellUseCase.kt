/*
 * Called as a function with two strings; the SuperCell user, or the failure, comes back in a
 * Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

/** Use case: the SuperCell (ISP) user behind a user-info URL and an ISP auth token. */
interface UserSuperCellUseCase {
    suspend operator fun invoke(username: String, password: String): Result<SuperCellUserResponse>
}

/*
 * Defines how to save and clear the auth, refresh and optional reset tokens, and exposes the
 * current tokens plus a Unit event flow.
 */
package tv.accedo.elevate.domain.model.account

import kotlinx.coroutines.flow.SharedFlow

interface AuthTokenManager {

    suspend fun setAuthTokens(
        resetToken: String?,
        authToken: String,
        refreshToken: String,
    )

    suspend fun clearUserData()

    val tokensStatus: SharedFlow<Unit>

    val authToken: String?
    val refreshToken: String?
}

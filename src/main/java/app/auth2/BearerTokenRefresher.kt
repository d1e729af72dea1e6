/*
 * Adapts Ktor's refreshTokens callback to AuthRefresher.refreshSession, passing every argument
 * straight through; a null result means no new tokens were obtained.
 */
package app.auth2

import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import tv.accedo.elevate.domain.model.account.AuthTokenManager

internal suspend fun BearerTokenRefresher(
    params: RefreshTokensParams,
    realm: String,
    getTokenProvider: () -> String,
    authTokenManager: AuthTokenManager
): BearerTokens? {
   return AuthRefresher
        .refreshSession(params, realm, getTokenProvider, authTokenManager)
}

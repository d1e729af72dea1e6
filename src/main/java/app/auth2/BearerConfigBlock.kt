/*
 * Supplies the bearer provider's two callbacks: LoadTokens gives the initial tokens from the
 * manager, and BearerTokenRefresher handles refreshes.
 */
package app.auth2

import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import tv.accedo.elevate.domain.model.account.AuthTokenManager

internal class BearerConfigBlock(
    private val authTokenManager: AuthTokenManager,
    private val realm: String,
    private val tokenProvider: () -> String
) : (BearerAuthConfig) -> Unit {
    override fun invoke(config: BearerAuthConfig) {
        config.loadTokens { LoadTokens(authTokenManager) }
        // Here this is the RefreshTokensParams receiver that Ktor passes to the refresh lambda.
        config.refreshTokens { BearerTokenRefresher(this, realm, tokenProvider, authTokenManager) }
    }
}

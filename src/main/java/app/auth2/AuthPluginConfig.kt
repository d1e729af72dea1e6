/*
 * Configures the Ktor Auth plugin by installing a bearer provider built from BearerConfigBlock. If
 * the token manager is null, no provider is added, so Auth then has nothing to apply.
 */
package app.auth2

import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.bearer
import tv.accedo.elevate.domain.model.account.AuthTokenManager

internal class AuthPluginConfig(
    private val authTokenManager: AuthTokenManager?,
    private val declaredRealm: String,
    private val tokenProvider: () -> String
) : (AuthConfig) -> Unit {
    override fun invoke(auth: AuthConfig) {
        authTokenManager?.let {
            val bearerConfigBlock = BearerConfigBlock(it, declaredRealm, tokenProvider)
            auth.bearer(bearerConfigBlock)
        }
    }
}

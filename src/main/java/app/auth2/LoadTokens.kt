package app.auth2

import io.ktor.client.plugins.auth.providers.BearerTokens
import tv.accedo.elevate.domain.model.account.AuthTokenManager

/** The bearer tokens as the manager holds them now, read afresh on every load. */
@Suppress("FunctionName")
internal fun LoadTokens(authTokenManager: AuthTokenManager) =
    BearerTokens(authTokenManager.authToken.orEmpty(), authTokenManager.refreshToken)

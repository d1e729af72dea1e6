/*
 * Clears the client's cached bearer tokens each time the token manager's status flow emits, so the
 * bearer provider loads tokens afresh on a later request.
 */
package app.auth2

import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.account.AuthTokenManager

internal suspend fun AuthStatusObserver(
    authTokenManager: AuthTokenManager?,
    client: HttpClient
) {
    // Suspends for as long as the flow is being collected; a null manager or null flow makes it
    // return at once.
    authTokenManager?.tokensStatus?.collect(TokenEmitter(client)) ?: return
}

// Drops the cached bearer tokens whenever the token status emits
private class TokenEmitter(private val client: HttpClient) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Only the first bearer provider is cleared; if none is installed, the emission is
        // ignored.
        client.authProviders
            .filterIsInstance<BearerAuthProvider>()
            .firstOrNull()
            ?.clearToken()
    }
}

/*
 * Builds a client plugin whose onRequest hook runs TokenProviderBlock, wrapping the given token
 * provider, for every outgoing request.
 */
package app.auth2

import io.ktor.client.plugins.api.ClientPluginBuilder

internal class BearerPluginFactory(
    private val tokenProvider: () -> String
) : (ClientPluginBuilder<Unit>) -> Unit {
    override fun invoke(builder: ClientPluginBuilder<Unit>) {
        val basicAuthTokenProvider = TokenProviderBlock(tokenProvider)
        builder.onRequest(basicAuthTokenProvider)
    }
}

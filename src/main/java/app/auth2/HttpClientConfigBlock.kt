/*
 * Assembles the OkHttp-backed Ktor client: engine timeouts, default URL and headers, JSON
 * negotiation, logging, the per-request bearer plugin and finally the Auth plugin. Every setting
 * comes from constructor arguments, so one instance always yields the same configuration.
 */
package app.auth2

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.modules.SerializersModule

internal class HttpClientConfigBlock(
    private val bearerPlugin: ClientPlugin<Unit>,
    private val authBlock: (AuthConfig) -> Unit,
    private val baseUrl: String,
    private val headers: Map<String, String>,
    private val json: SerializersModule?
) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(configBlock: HttpClientConfig<OkHttpConfig>) {
        configBlock.engine(EngineConfigBlock)

        configBlock.defaultRequest(DefaultRequestConfig(baseUrl, headers))

        configBlock.install(ContentNegotiation, ContentNegotiationConfig(json))

        // With expectSuccess on, a non-2xx response makes the call throw instead of returning the
        // response to the caller.
        configBlock.expectSuccess = true

        configBlock.install(Logging, LoggingConfig)

        // The bearer plugin's onRequest hook runs for each request; the Auth plugin installed next
        // handles token loading and refresh as set by authBlock.
        configBlock.install(bearerPlugin)

        configBlock.install(Auth, authBlock)
    }
}

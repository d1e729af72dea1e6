/*
 * Builds a ktor HttpClient on the OkHttp engine. It stacks the shared engine settings, optional
 * platform engine tweaks, the default URL and headers, content negotiation, success checking and
 * logging.
 */
package network

import app.auth2.ContentNegotiationConfig
import app.auth2.EngineConfigBlock
import app.auth2.LoggingConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.modules.SerializersModule

/** A ktor client without the middleware's auth: [baseUrl] and [headerMap] on every request, the app's tolerant JSON, and a non-2xx answer thrown. */
fun createHttpClient(
    baseUrl: String,
    headerMap: Map<String, String>,
    platformSpecificOptions: ((OkHttpConfig) -> Unit)? = null,
    serializerRegistry: SerializersModule? = null,
): HttpClient = HttpClient(OkHttp) {
    engine(EngineConfigBlock)
    // Applied after the shared engine block, so platform options can override its settings.
    platformSpecificOptions?.let { engine(it) }
    defaultRequest {
        url(baseUrl)
        // Each map entry adds one default header; map keys are unique, so each header name gets
        // one default value.
        headerMap.forEach { (name, value) -> headers.append(name, value) }
    }
    // A null serializerRegistry is passed on as it is, and ContentNegotiationConfig decides what
    // applies then.
    install(ContentNegotiation, ContentNegotiationConfig(serializerRegistry))
    expectSuccess = true
    install(Logging, LoggingConfig)
}

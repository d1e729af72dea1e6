package app.auth2

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

/** The onRequest handler of the custom headers plugin: the [Custom1001HeadersPlugin] lambda, typed as ktor's hook. */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun TokenProviderBlock(tokenProvider: () -> String) =
    Custom1001HeadersPlugin(tokenProvider, null) as suspend OnRequestContext.(HttpRequestBuilder, Any) -> Unit

/*
 * Sets the base URL and the default headers, through HeadersConfig, that every request made by
 * this client starts from.
 */
package app.auth2

import io.ktor.client.plugins.DefaultRequest

internal class DefaultRequestConfig(
    private val baseUrl: String,
    private val headers: Map<String, String>
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(baseUrl)
        HeadersConfig(headers).invoke(builder.headers)
    }
}

/*
 * Points the full URL at muid/accounts/users and sends the supplied JSON object unchanged as the
 * body. It tags the request with mock-version 1 and the custom-header flag, and ignores the
 * endpoint URL builder.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject

internal class MuidAccountsUsersMockRequest(
    private val request: HttpRequestBuilder,
    private val body: JsonObject?,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("muid/accounts/users")
        request.setBody(body)

        // headers
        request.headers["mock-version"] = "1"

        // config
        request.headers["x-add-custom-headers"] = "true"
    }
}

/*
 * Targets the svod users/password path and forwards the caller-built JSON object as the body
 * without inspecting it. It also sets the custom-header flag on the captured request.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject

internal class PasswordRequest(
    private val request: HttpRequestBuilder,
    private val body: JsonObject?,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "users/password")
        request.setBody(body)

        // config
        request.headers["x-add-custom-headers"] = "true"
    }
}

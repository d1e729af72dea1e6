/*
 * Points the full URL at the svod password-regex path and sets the custom-header flag. It attaches
 * no body and leaves the endpoint URL builder untouched.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

internal class PasswordRegexRequest(
    private val request: HttpRequestBuilder
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "users/password-regex")

        request.headers["x-add-custom-headers"] = "true"
    }
}

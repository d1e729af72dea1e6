/*
 * Addresses svod/subscription with no body and only sets the custom-header flag.
 * ActivateSubscriptionBuilder uses the same path but adds a purchase body.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

internal class SubscriptionRequest(
    private val request: HttpRequestBuilder,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "subscription")

        request.headers["x-add-custom-headers"] = "true"
    }
}

/*
 * Prepares a subscription activation call by changing a captured request when invoked with two URL
 * builders. It sets the full URL path, writes the purchase details as a JSON body and adds the
 * custom-header flag.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest

internal class ActivateSubscriptionBuilder(
    private val request: HttpRequestBuilder,
    private val activateRequest: ActivateSubscriptionRequest
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "subscription")
        // Each key is the name sent for the matching field of the activation request, so renaming
        // a key changes the payload the server receives.
        request.setBody(
            buildJsonObject {
                put("productId", activateRequest.productId)
                put("purchaseTime", activateRequest.purchaseTime)
                put("purchaseToken", activateRequest.purchaseToken)
                put("sourceId", activateRequest.sourceId)
                put("signature", activateRequest.signature)
                put("source", activateRequest.source)
            }
        )
        request.headers["x-add-custom-headers"] = "true"
    }
}

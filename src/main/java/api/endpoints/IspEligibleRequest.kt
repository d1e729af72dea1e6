/*
 * Builds the ISP eligibility check: invoking it points the full URL at the svod users/ispEligible
 * path and sends a JSON body with a fixed isp value and the given username.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * API Request /svod/users/ispEligible
 */
internal class IspEligibleRequest(
    private val request: HttpRequestBuilder,
    private val username: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "users/ispEligible")
        // The isp value is a constant, so only the username changes between calls.
        request.setBody(
            buildJsonObject {
                put("isp", "supercell")
                put("username", username)
            }
        )

        // config
        request.headers["x-add-custom-headers"] = "true"
    }
}

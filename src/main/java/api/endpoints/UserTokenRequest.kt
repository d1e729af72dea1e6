/*
 * Requests a user token for one video. Invoking it sets the full URL to the svod users/token path
 * and sends a JSON object whose single videoId field holds the constructor argument.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class UserTokenRequest(
    private val request: HttpRequestBuilder,
    private val videoId: String
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("svod", "users/token")
        request.setBody(
            buildJsonObject {
                put("videoId", videoId)
            }
        )

        // config
        request.headers["x-add-custom-headers"] = "true"
    }
}

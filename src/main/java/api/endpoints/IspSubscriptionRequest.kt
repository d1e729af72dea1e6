/*
 * Builds a request to svod/subscription/isp carrying a JSON body with a fixed isp value and the
 * given username, plus the x-add-custom-headers header.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Lambda

class IspSubscriptionRequest(val request: HttpRequestBuilder, val username: String) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("svod", "subscription/isp")
        // Key order in the body follows the put calls: isp first, then username.
        val requestBody = buildJsonObject {
            put("isp", "supercell")
            put("username", username)
        }
        request.setBody(requestBody)
        request.headers.append("x-add-custom-headers", "true")
    }
}

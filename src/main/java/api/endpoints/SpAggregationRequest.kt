/*
 * Prepares a call to svod/aggregation/sp whose JSON body holds the caller's scheme and pid, with
 * the x-add-custom-headers header added last.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Lambda

class SpAggregationRequest(val request: HttpRequestBuilder, val scheme: String, val pid: String) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("svod", "aggregation/sp")
        // Both fields go in as strings exactly as given; nothing here checks them for blanks.
        val requestBody = buildJsonObject {
            put("scheme", scheme)
            put("pid", pid)
        }
        request.setBody(requestBody)
        request.headers.append("x-add-custom-headers", "true")
    }
}

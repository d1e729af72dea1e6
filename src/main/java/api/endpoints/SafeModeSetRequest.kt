/*
 * Targets profile/users/settings/safeMode, the path SafeModeGetUrl also uses, and sends the given
 * value as a one-field JSON body plus x-add-custom-headers.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Lambda

class SafeModeSetRequest(val request: HttpRequestBuilder, val value: String) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("profile/users", "settings/safeMode")
        val requestBody = buildJsonObject {
            // The value is put as a JSON string, so "true" goes out quoted, not as a boolean.
            put("value", value)
        }
        request.setBody(requestBody)
        request.headers.append("x-add-custom-headers", "true")
    }
}

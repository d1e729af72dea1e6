package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Lambda

/**
 * Builds the devices request: path under profile users, optional body and the custom-headers flag.
 */
class DevicesUrl(val request: HttpRequestBuilder, val body: JsonObject?) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("profile/users", "devices")
        request.setBody(body)
        // Set after the body, so it applies whichever way the body was given.
        request.headers.append("x-add-custom-headers", "true")
    }
}

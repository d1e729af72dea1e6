package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Lambda

/**
 * Builds the device account request with an optional body. It sends mock-version 1 as well as the
 * custom-headers flag.
 */
class DeviceAccountUrl(val request: HttpRequestBuilder, val body: JsonObject?) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("accounts/users/device")
        request.setBody(body)
        // Set after the body, so both headers apply whichever way the body was given.
        request.headers.append("mock-version", "1")
        request.headers.append("x-add-custom-headers", "true")
    }
}

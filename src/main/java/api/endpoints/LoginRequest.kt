/*
 * Sets the path svod/users/login, attaches the mobile number and password as a JSON object, and
 * marks the request with x-add-custom-headers.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Lambda

class LoginRequest(val request: HttpRequestBuilder, val mobileNumber: String, val password: String) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("svod/users/login")
        // Both values are put in exactly as given, with no check for blank input.
        val requestBody = buildJsonObject {
            put("mobileNumber", mobileNumber)
            put("password", password)
        }
        request.setBody(requestBody)
        request.headers.append("x-add-custom-headers", "true")
    }
}

/*
 * Sends the caller's JSON object unchanged to the ac/sms/send path on the full URL and sets the
 * custom-header flag. The caller builds the whole body.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlinx.serialization.json.JsonObject

internal class SmsSendRequest(
    private val request: HttpRequestBuilder,
    private val body: JsonObject?,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("ac/sms/send")
        request.setBody(body)

        // config
        request.headers["x-add-custom-headers"] = "true"
    }
}

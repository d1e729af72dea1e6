/*
 * Sends an ApiRequest through a client and wraps the raw ktor response in two thin layers, so the
 * body is read later through ContentConverter.
 */
package responses

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.util.reflect.TypeInfo
import requests.ApiRequest

/** Sends [request] with [client]; a non-2xx answer throws (the client expects success). */
class RequestExecutor(private val request: ApiRequest, private val client: HttpClient) {
    suspend fun execute(): HttpResponse {
        // The method is copied in just before sending, so changes to request.method made up to
        // this point take effect.
        request.builder.method = request.method.method
        return HttpResponse(ContentConverter(client.request(request.builder)))
    }
}

/** A received answer; its body is read through [contentConverter]. */
class HttpResponse(val contentConverter: ContentConverter)

/** Decodes an answer's body into the type given, with the client's registered serializers. */
class ContentConverter(private val response: io.ktor.client.statement.HttpResponse) {
    /**
     * Returns Any?, so callers cast the decoded body to the type they passed in.
     */
    suspend fun deserialize(typeInfo: TypeInfo): Any? = response.body(typeInfo)
}

/*
 * Collects a request's URL parts in a ktor builder and keeps its method separately until it is
 * executed.
 */
package requests

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import urls.RequestMethod

/** One request to a client's base URL: its relative URL (path and parameters) and its method. */
class ApiRequest {
    val builder = HttpRequestBuilder()
    /**
     * Defaults to GET; RequestExecutor copies it into builder only when it sends the request.
     */
    var method: RequestMethod = RequestMethod.GET

    fun url(block: URLBuilder.() -> Unit) {
        builder.url { block() }
    }
}

/*
 * Wraps a ktor URLBuilder: the constructor seeds it from base, parse overwrites its parts from
 * text, and build renders the result as a string.
 */
package urls

import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

/** The HTTP methods an [requests.ApiRequest] is sent with. */
enum class RequestMethod(val method: HttpMethod) { GET(HttpMethod.Get), POST(HttpMethod.Post) }

/** Builds a base URL from [base] (when given), [parse]d text and appended path segments. */
class UrlBuilder(base: String?) {
    /**
     * A null base leaves the builder at ktor's defaults until parse supplies the parts.
     */
    val url = URLBuilder().apply { base?.let { takeFrom(it) } }

    fun build(): String = url.buildString()
}

/** Takes scheme, host, port and path from [text]. */
fun UrlBuilder.parse(text: String) {
    url.takeFrom(text)
}

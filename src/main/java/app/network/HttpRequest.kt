/*
 * Collects headers for one GET URL, then builds an OkHttp request, hands the response to a
 * ResponseHandler and turns I/O failures into StatusException.
 */
package app.network

import app.http.ResponseHandler
import app.status.StatusException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** One GET request of the CMS client: its URL and headers, sent with OkHttp. */
class HttpRequest(private val url: String) {
    /**
     * Setting the same header name twice keeps only the last value.
     */
    private val headers = mutableMapOf<String, String>()

    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    /** Sends the request; a failed connection is a StatusException with code 3. */
    @Throws(StatusException::class)
    fun execute(client: OkHttpClient, handler: ResponseHandler): HttpResponse {
        val request = Request.Builder().url(url).apply { headers.forEach { (name, value) -> header(name, value) } }.build()
        return try {
            // use closes the response once handle returns or throws, so the handler must read the
            // body inside handle. An IOException thrown there also becomes code 3.
            client.newCall(request).execute().use { handler.handle(it) }
        } catch (e: IOException) {
            throw StatusException(3, e)
        }
    }
}

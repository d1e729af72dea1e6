/*
 * Turns an OkHttp response into an HttpResponse stamped with the server's clock.
 */
package app.http

import app.network.HttpResponse
import app.status.StatusException
import okhttp3.Response

/** Reads an OkHttp response into an HttpResponse; an answer outside 2xx is a StatusException with code 3. */
class ResponseHandler {
    @Throws(StatusException::class)
    fun handle(response: Response): HttpResponse {
        // Read before the status check so a failure's message carries the body; a missing body
        // becomes an empty string.
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) throw StatusException(3, "HTTP ${response.code}: $text", null)
        // A missing or unparsable Date header falls back to the device clock.
        val serverTime = response.headers.getDate("Date")?.time ?: System.currentTimeMillis()
        return HttpResponse(text, serverTime)
    }
}

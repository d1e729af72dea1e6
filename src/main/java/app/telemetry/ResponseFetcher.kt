/*
 * Runs one authenticated request to its fixed URL through TvApiClient and hands the handled
 * response to the parser. Each fetch call sends a new request.
 */
package app.telemetry

import android.content.Context
import app.http.ResponseHandler
import app.parser.ResponseParser

/** One authenticated GET of the CMS client, read by a parser; failures throw StatusException. */
class ResponseFetcher(
    private val client: TvApiClient,
    private val context: Context,
    private val url: String,
) {
    fun <T> fetch(parser: ResponseParser<T>): T =
        parser.parse(client.buildAuthedRequest(url).execute(client.httpClient, ResponseHandler()))
}

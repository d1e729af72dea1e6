/*
 * Builds a bodiless request for one playhead: the full URL path ends with playheadId after
 * brightcove/xdr/playheads, and the custom-header flag is set.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

/**
 * API Request /brightcove/xdr/playheads/{playheadId}
 */
internal class PlayheadsRequest(
    private val request: HttpRequestBuilder,
    private val playheadId: String,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(buildFullUrl: URLBuilder, buildEndpointUrl: URLBuilder) {
        buildFullUrl.path("brightcove/xdr/playheads", playheadId)

        request.headers["x-add-custom-headers"] = "true"
    }
}

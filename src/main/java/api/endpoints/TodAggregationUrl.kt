/*
 * Sends the request to svod/aggregation/tod, built from two path pieces like the osn and sp
 * aggregation calls, with x-add-custom-headers.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlin.jvm.internal.Lambda

class TodAggregationUrl(val request: HttpRequestBuilder) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("svod", "aggregation/tod")
        request.headers.append("x-add-custom-headers", "true")
    }
}

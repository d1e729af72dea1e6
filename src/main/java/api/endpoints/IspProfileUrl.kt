/*
 * Points a request at profile/isp and adds the x-add-custom-headers header; the second builder
 * argument is never read.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlin.jvm.internal.Lambda

class IspProfileUrl(val request: HttpRequestBuilder) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("profile/isp")
        request.headers.append("x-add-custom-headers", "true")
    }
}

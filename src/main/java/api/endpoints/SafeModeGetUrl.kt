/*
 * Points a request with no body at profile/users/settings/safeMode with the x-add-custom-headers
 * header, the same path SafeModeSetRequest uses with a body.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlin.jvm.internal.Lambda

class SafeModeGetUrl(val request: HttpRequestBuilder) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("profile/users", "settings/safeMode")
        request.headers.append("x-add-custom-headers", "true")
    }
}

/*
 * Sets the path muid/accounts/users and appends two headers, mock-version 1 and
 * x-add-custom-headers true, to a request that gets no body.
 */
package api.endpoints

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path
import kotlin.jvm.internal.Lambda

class MuidAccountsUrl(val request: HttpRequestBuilder) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.path("muid/accounts/users")
        request.headers.append("mock-version", "1")
        request.headers.append("x-add-custom-headers", "true")
    }
}

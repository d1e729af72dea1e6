// Stand-in for Sentry's OkHttp integration (io.sentry:sentry-okhttp, not served): an interceptor
// that passes every call on unchanged and records nothing.
package io.sentry.okhttp

import io.sentry.HttpStatusCodeRange
import okhttp3.Interceptor
import okhttp3.Response

/** Stand-in for Sentry's OkHttp interceptor: the app's client builds it; it only proceeds. */
class SentryOkHttpInterceptor(
    val captureFailedRequests: Boolean = false,
    val failedRequestStatusCodes: List<HttpStatusCodeRange> = emptyList(),
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

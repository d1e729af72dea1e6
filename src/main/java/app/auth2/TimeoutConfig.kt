/*
 * Gives each call 30 seconds overall, 30 to connect and 30 per read, and adds Sentry's OkHttp
 * interceptor.
 */
package app.auth2

import io.sentry.okhttp.SentryOkHttpInterceptor
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object TimeoutConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.apply {
            callTimeout(Duration.ofSeconds(30))
            connectTimeout(Duration.ofSeconds(30).toMillis(), TimeUnit.MILLISECONDS)
            readTimeout(Duration.ofSeconds(30).toMillis(), TimeUnit.MILLISECONDS)
            // Failed requests are not captured as Sentry events, and no status code counts as a
            // failure.
            addInterceptor(
                SentryOkHttpInterceptor(
                    captureFailedRequests = false,
                    failedRequestStatusCodes = emptyList()
                )
            )
        }
    }
}

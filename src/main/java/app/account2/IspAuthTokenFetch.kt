/*
 * Fetches an auth token with one GET to a caller-given URL, decodes the body as AuthTokenResponse
 * and returns its token in a Result from runCatchingWithLog.
 */
package app.account2

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import app.logging.runCatchingWithLog
import network.createHttpClient
import tv.accedo.elevate.domain.model.subscription.AuthTokenResponse
import kotlin.reflect.typeOf

internal object IspAuthTokenFetch {
    suspend operator fun invoke(impliedUrl: String): Result<String> = runCatchingWithLog {
        // A new client is made on every call, aimed at impliedUrl and sending a JSON content type.
        val apiRequest = createHttpClient(
            baseUrl = impliedUrl,
            headerMap = mapOf("Content-Type" to "application/json"),
            null
        )


        val authTokenResponse = try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Get
            val call = apiRequest.request(requestBuilder).call
            val responseType = typeOf<AuthTokenResponse>()
            call.body(TypeInfo(AuthTokenResponse::class, responseType)) as AuthTokenResponse
        } catch (e: Throwable) {
            throw e
        }

        // A missing token still counts as success and carries the placeholder "un_known".
        authTokenResponse.token ?: "un_known"
    }
}

/*
 * Loads the super-cell user with one authenticated GET to a caller-given URL and decodes the body
 * as SuperCellUserResponse inside a Result from runCatchingWithLog.
 */
package app.account2

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import app.logging.runCatchingWithLog
import network.createHttpClient
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse
import kotlin.reflect.typeOf

internal object SuperCellUser {
    suspend operator fun invoke(superCellToken: String, superCellUrl: String): Result<SuperCellUserResponse> =
        runCatchingWithLog {
            // A new client is built on every call, and superCellToken is sent as a bearer
            // Authorization header.
            val apiRequest = createHttpClient(
                baseUrl = superCellUrl,
                headerMap = mapOf(
                    "Authorization" to "Bearer $superCellToken",
                ),
                null
            )
            try {
                val requestBuilder = HttpRequestBuilder()
                requestBuilder.method = HttpMethod.Get
                val call = apiRequest.request(requestBuilder).call
                val responseType = typeOf<SuperCellUserResponse>()
                // typeOf keeps the full Kotlin type, so the client's deserializer produces a
                // SuperCellUserResponse, and the cast returns it as the result.
                call.body(TypeInfo(SuperCellUserResponse::class, responseType)) as SuperCellUserResponse
            } catch (e: Throwable) {
                throw e
            }
        }
}

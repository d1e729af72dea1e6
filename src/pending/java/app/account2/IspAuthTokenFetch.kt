package app.account2

import androidx.datastore.preferences.protobuf.j1_2
import df.v_2
import network.buildGetRequest
import oh.g0_2
import tv.accedo.elevate.domain.model.subscription.AuthTokenResponse
import ub.d_2
import yb.w_2
import kotlin.reflect.typeOf

/**
 * Fetches an auth token from a caller-supplied URL; the request carries a JSON content type header
 * and no body.
 */
private object IspAuthTokenFetch {
    context(ioScope: g0_2)
    suspend operator fun invoke(impliedUrl: String): Result<String> = runCatchingWithLog {
        val apiRequest = buildGetRequest(
            url = impliedUrl,
            headers = mapOf("Content-Type" to "application/json"),
            null
        )


        // The catch rethrows unchanged, so every failure reaches runCatchingWithLog and becomes a
        // failed Result.
        val authTokenResponse = try {
            val requestBuilder = d_2()
            requestBuilder.b(w_2.b)
            val call = vb.g(requestBuilder, apiRequest).b().a()
            val responseType = typeOf<AuthTokenResponse>()
            call.a(j1_2.Q0(v_2.d(responseType), AuthTokenResponse::class, responseType)) as AuthTokenResponse
        } catch (e: Throwable) {
            throw e
        }

        // A response without a token still succeeds, yielding the literal "un_known" instead of
        // null.
        authTokenResponse.token ?: "un_known"
    }
}

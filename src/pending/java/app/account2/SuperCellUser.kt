package app.account2

import androidx.datastore.preferences.protobuf.j1_2
import df.v_2
import network.buildGetRequest
import oh.g0_2
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse
import ub.d_2
import yb.w_2
import kotlin.reflect.typeOf

/**
 * Requests the SuperCell user with the given token sent as a Bearer Authorization header.
 */
private object SuperCellUser {
    context(ioScope: g0_2)
    suspend operator fun invoke(superCellToken: String, superCellUrl: String): Result<SuperCellUserResponse> =
        runCatchingWithLog {
            val apiRequest = buildGetRequest(
                url = superCellUrl,
                headers = mapOf(
                    "Authorization" to "Bearer $superCellToken",
                ),
                null
            )
            // Exceptions are rethrown as they are, so runCatchingWithLog turns them into a failed
            // Result.
            try {
                val requestBuilder = d_2()
                requestBuilder.b(w_2.b)
                val call = vb.g(requestBuilder, apiRequest).b().a()
                val responseType = typeOf<SuperCellUserResponse>()
                // The response body is decoded against the SuperCellUserResponse type taken from
                // typeOf and then cast to it.
                call.a(j1_2.Q0(v_2.d(responseType), SuperCellUserResponse::class, responseType)) as SuperCellUserResponse
            } catch (e: Throwable) {
                throw e
            }
        }
}

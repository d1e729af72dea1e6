/*
 * Asks MiddlewareApi for a Starzplay content token for the msisdn and token, and returns the
 * response's token field, which may be null, inside a Result.
 */
package app.account2

import api.endpoints.MiddlewareApi
import app.logging.runCatchingWithLog

internal class StarzplayContentToken(
    private val accountDataSource: MiddlewareApi,
    private val msisdn: String,
    private val token: String
) {

    suspend operator fun invoke(): Result<String?> {
        return runCatchingWithLog {
            val starzplayContentTokenRes = accountDataSource
                .getStarzplayContentToken(msisdn, token)
            starzplayContentTokenRes.token

        }
    }
}

/*
 * Queries MiddlewareApi for the super-cell state of the stored msisdn and returns the
 * SuperCellStateResponse inside a Result, with failures handled by runCatchingWithLog.
 */
package app.account2

import api.endpoints.MiddlewareApi
import app.logging.runCatchingWithLog
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse

internal class SuperCellEligibility(
    private val accountDataSource: MiddlewareApi,
    private val msisdn: String,
    private val token: String
) {

    suspend operator fun invoke(): Result<SuperCellStateResponse> {
        return runCatchingWithLog {
            accountDataSource
                .getSuperCellState(msisdn)
        }
    }


}

/*
 * Posts the safe-mode setting derived from a boolean and succeeds with true only when the response
 * status equals "ok" in any letter case; thrown errors become a logged failed Result.
 */
package app.account2

import api.endpoints.MiddlewareApi
import tv.accedo.elevate.domain.model.safeMode.SafeModeValues
import timber.log.Timber

class PostSafeModeStatusAction(
    private val status: Boolean,
    private val dataSource: MiddlewareApi,
) {

    suspend operator fun invoke(): Result<Boolean> {
        return runCatching {
            val mode = SafeModeValues.valueFor(status).name
            val response = dataSource.postSafeModeStatus(mode)
            response.status.equals("ok", ignoreCase = true)
        }.onFailure {
            Timber.tag("runCatchingWithLog")
            Timber.d(it)
        }
    }
}

/*
 * Makes sure the API holds an app key, reusing the current one or asking the supplier, then writes
 * the result back to the API.
 */
package app.jump.api

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import timber.log.Timber

class TokenFetcher(
    private val api: JumpTvApiImpl,
    private val tokenSupplier: () -> String,
) {
    /**
     * Suspends until a key is written; while the key stays unset, a throwing supplier is retried
     * with no count limit.
     */
    suspend fun fetch() {
        flow {
            if (api.appKey.isEmpty()) {
                // A failure here goes to the retry below.
                emit(tokenSupplier.invoke())
            } else {
                emit(api.appKey)
            }
        }
            // Keep retrying after a short pause while no key is known yet
            .retry { cause ->
                Timber.e(cause)
                (api.appKey.isEmpty()).also { if (it) delay(750) }
            }
            .catch { cause ->
                Timber.e(cause)
                emit("")
            }
            .collect { token ->
                api.appKey = token
            }
    }
}

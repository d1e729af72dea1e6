/*
 * Fills owner.muid, keeping any existing value or otherwise fetching one from tokenSupplier, and
 * stores an empty string if the flow still fails.
 */
package api.endpoints

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class LoginTokenCollector(private val owner: MiddlewareApiImpl) {
    suspend fun collect() {
        flow<String> {
            if (owner.muid.isEmpty()) {
                emit(owner.tokenSupplier())
            } else {
                emit(owner.muid)
            }
        }.retryWithDelay { e ->
            Timber.e(e)
            // Answers true, after a 750 ms pause, only while muid is still empty.
            return@retryWithDelay owner.muid.isEmpty().also {
                if (it)
                    delay(750)
            }
        }
            .catch { e ->
                Timber.e(e)
                emit("")
            }.collect {
                owner.muid = it
            }
    }
}

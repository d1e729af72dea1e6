package api.endpoints

import api.endpoints.FavoritesApiImpl as MwFavoritesApiImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import timber.log.Timber

/**
 * Fills [MwFavoritesApiImpl.token] from [usernameProvider] while the token is still empty.
 * Failures are logged and retried after a short delay as long as the token stays empty;
 * a failure that is not retried stores an empty token.
 */
internal class FavoritesLoginSync(
    private val owner: MwFavoritesApiImpl,
    private val usernameProvider: () -> String,
) {
    /**
     * Suspends until the flow completes, so the token is set before this returns.
     */
    suspend fun sync() {
        flow {
            emit(
                if (owner.token.isEmpty()) {
                    usernameProvider()
                } else {
                    owner.token
                }
            )
        }.retry { cause ->
            Timber.e(cause)
            // Retries are unlimited while the token is empty, 750 ms apart, so a provider that
            // keeps throwing keeps this call suspended.
            val retry = owner.token.isEmpty()
            if (retry) {
                delay(750)
            }
            return@retry retry
        }.catch { cause ->
            Timber.e(cause)
            // Reached only when the token was filled elsewhere during a failure; it is then
            // overwritten with "".
            emit("")
        }.collect { owner.token = it }
    }
}

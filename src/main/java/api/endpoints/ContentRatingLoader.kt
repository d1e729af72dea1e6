/*
 * Sets the holder's user token, keeping an existing one or otherwise asking the fallback provider,
 * and retrying every 750 ms while the provider throws and no token is set.
 */
package api.endpoints

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import timber.log.Timber

class ContentRatingLoader(
    private val holder: ContentRatingApiImpl,
    private val fallbackProvider: () -> String,
) {

    suspend fun load() {
        flow {
            when {
                holder.userToken.isEmpty() -> emit(fallbackProvider.invoke())
                else -> emit(holder.userToken)
            }
        }.retry {
            Timber.tag("ContentRatingApiImpl").e(it)
            // Keep retrying while no token is available yet
            if (holder.userToken.isEmpty()) {
                delay(750)
                true
            } else {
                false
            }
        }.catch {
            Timber.tag("ContentRatingApiImpl").e(it)
            // Runs once retry returns false, and the emitted empty string is then collected into
            // the holder's token.
            emit("")
        }.collect {
            holder.userToken = it
        }
    }
}

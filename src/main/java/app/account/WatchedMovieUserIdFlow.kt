/*
 * A cold flow that emits the userId of each upstream credentials value, in order and with nothing
 * dropped. Collecting it collects upstream again.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.account.UserCredentials

class WatchedMovieUserIdFlow(val upstream: Flow<UserCredentials>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(WatchedMovieUserIdCollector(collector))
    }

    class WatchedMovieUserIdCollector(val collector: FlowCollector<String>) :
        FlowCollector<UserCredentials> {
        override suspend fun emit(value: UserCredentials) {
            // Repeated ids are passed through unchanged.
            collector.emit(value.userId)
        }
    }
}

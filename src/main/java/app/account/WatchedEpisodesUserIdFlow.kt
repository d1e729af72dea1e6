/*
 * A cold flow that maps each upstream credentials value to its userId, one string per item and in
 * the same order. Each collect starts a new collection of upstream.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.account.UserCredentials

class WatchedEpisodesUserIdFlow(val upstream: Flow<UserCredentials>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(WatchedEpisodesUserIdCollector(collector))
    }

    class WatchedEpisodesUserIdCollector(val collector: FlowCollector<String>) :
        FlowCollector<UserCredentials> {
        override suspend fun emit(value: UserCredentials) {
            // Equal ids are not filtered out, so they emit again.
            collector.emit(value.userId)
        }
    }
}

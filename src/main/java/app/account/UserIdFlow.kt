/*
 * Turns a credentials flow into a flow of user ids; collecting it collects the source and forwards
 * each value's userId unchanged.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.account.UserCredentials

internal class UserIdFlow(private val source: Flow<UserCredentials>) : Flow<String> {
    /**
     * Each collect call restarts the source.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(UserIdCollector(collector))

    class UserIdCollector(private val collector: FlowCollector<String>) : FlowCollector<UserCredentials> {
        override suspend fun emit(value: UserCredentials) {
            collector.emit(value.userId)
        }
    }
}

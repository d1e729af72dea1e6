/*
 * Passes on only channels whose id is non-empty and drops the rest without emitting anything. Fed
 * from ChannelMapFlow, it keeps the view model's combine from building actions until a channel
 * with an id is in state.
 */
package app.contentdetail.program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.Channel

internal class NonEmptyChannelFlow(private val upstream: ChannelMapFlow) : Flow<Channel> {

    override suspend fun collect(collector: FlowCollector<Channel>) {
        upstream.collect(ChannelFilterCollector(collector))
    }

    internal class ChannelFilterCollector<T>(private val downstream: FlowCollector<Channel>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val channel = value as Channel
            if (channel.id.length > 0) {
                downstream.emit(channel)
            }
        }
    }
}

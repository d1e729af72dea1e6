/*
 * Maps every view state emitted by the given state flow to its channel, working as a hand-written
 * map operator. A state change that keeps the same channel still emits that channel again
 * downstream.
 */
package app.contentdetail.program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import tv.accedo.elevate.domain.model.Channel

internal class ChannelMapFlow(private val upstream: MutableStateFlow<ProgramDetailsViewState>) : Flow<Channel> {

    override suspend fun collect(collector: FlowCollector<Channel>) {
        upstream.collect(ChannelMapCollector(collector))
    }

    class ChannelMapCollector<T>(val downstream: FlowCollector<Channel>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            downstream.emit((value as ProgramDetailsViewState).channel)
        }
    }
}

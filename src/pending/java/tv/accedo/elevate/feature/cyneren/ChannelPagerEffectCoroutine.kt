/*
 * Keeps a lazy list scrolled to the starting program index. A snapshot flow re-reads the index
 * whenever the state it reads changes, repeats and nulls are dropped, and the list jumps to each
 * new value.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import cyneren.ProgramListViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

object ChannelPagerEffectCoroutine {
    class ChannelIndexSource(private val state: State<ProgramListViewState>) : () -> Int? {
        override fun invoke(): Int? = state.getProgramListState().startingProgramIndex
    }

    class ChannelIndexCollector(private val listState: LazyListState) : FlowCollector<Int> {
        override suspend fun emit(value: Int) = listState.scrollToItem(value)
    }

    suspend fun run(state: State<ProgramListViewState>, listState: LazyListState) {
        // The repeat filter runs before the null filter, so the sequence 4, null, 4 scrolls twice.
        // Collection never completes on its own and ends only when the caller is cancelled.
        snapshotFlow(ChannelIndexSource(state))
            .distinctUntilChanged()
            .filterNotNull()
            .collect(ChannelIndexCollector(listState))
    }
}

/*
 * Loads the program guide for whichever channel the view model's state currently selects. The
 * state flow is watched for each new non-empty channel id, and any earlier load is cancelled. For
 * each id the program list is emptied, the channel's position is recorded, that channel's programs
 * are fetched for the EPG window, and the programs and a starting index are written back. Reads
 * use state and writes use mutableState.update, so each write copies the latest state rather than
 * the emitted snapshot.
 */
package cyneren

import java.time.ZoneOffset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.feature.cyneren.ProgramListViewModel

/**
 * Reloads programs whenever the state carries another non-empty selected channel; collectLatest
 * cancels the previous load when a newer channel arrives.
 */
internal suspend fun ProgramListViewModel.observeSelectedChannel() {
    // Only changes of channel id pass, so a changed EPG window or date with the same channel does
    // not start a new load.
    state
        .filter { it.selectedChannelId.isNotEmpty() }
        .distinctUntilChangedBy { it.selectedChannelId }
        .collectLatest { selectedItem ->
            val channelId = selectedItem.selectedChannelId
            // The window bounds are captured once per channel change and reused for the whole
            // fetch.
            val startEpochMilli = selectedItem.epgStartDay.toMillis()
            val endEpochMilli = selectedItem.epgEndDay.toMillis()

            val selectCurrentChannelJob =
                coroutineScope {
                    launch {
                        // Reads the current channel list, so a channel missing from it gives index
                        // -1.
                        val channels = state.value.channels
                        val indexOfChannel = channels.indexOfFirst { it.id == channelId }
                        // Programs are emptied before fetching so the previous channel's programs
                        // do not show during the load.
                        mutableState.update {
                            it.copy(
                                selectedChannelIndex = indexOfChannel,
                                programs = emptyList()
                            )
                        }
                        // Every emitted result replaces the programs or sets the error flag, so a
                        // flow emitting several results updates the state each time.
                        channelRepository.fetchProgramsDetail(
                            channelId,
                            startEpochMilli,
                            endEpochMilli
                        )
                            .collect { result ->
                                result
                                    .onSuccess { programs ->
                                        // Program airing now if the selected date is today,
                                        // otherwise the one airing at the start of the selected date.
                                        val currentProgramIndex =
                                            programs
                                                .indexOfFirst {
                                                    // The branch is chosen again for each program,
                                                    // reading the latest selected date each time.
                                                    if (state.value.selectedDate.dayOfYear
                                                        == currentDate.dayOfYear
                                                    ) {
                                                        // The interval is half-open, so a program ending
                                                        // exactly now is skipped in favour of the one
                                                        // starting now; if none matches the index is -1.
                                                        System.currentTimeMillis() in
                                                            it.startTime..<it.endTime
                                                    } else {
                                                        // Midnight of the selected date in UTC; for example,
                                                        // a program spanning 0 to 3600000 ms matches an
                                                        // epoch-millis of 0 but not one of 3600000.
                                                        state.value.selectedDate
                                                            .atStartOfDay()
                                                            .toInstant(ZoneOffset.UTC)
                                                            .toEpochMilli() in
                                                            it.startTime..<it.endTime
                                                    }
                                                }

                                        mutableState.update {
                                            it.copy(
                                                isError = false,
                                                programs = programs,
                                                startingProgramIndex = currentProgramIndex
                                            )
                                        }
                                    }.onFailure {
                                        // Only the flag is set on failure, so the list stays empty
                                        // from the earlier clear.
                                        mutableState.update {
                                            it.copy(
                                                isError = true
                                            )
                                        }
                                    }
                            }
                    }
                }
            // The load is a child of this collection, which waits for it to finish, so a newer
            // channel cancels the child job while it is still fetching.
            selectCurrentChannelJob.join()
        }
}

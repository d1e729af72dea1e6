/*
 * Holds the program list screen state in a single state flow. Construction sets an EPG window from
 * two days before now to three days after it, then starts the load job and the selected-channel
 * observer in the view model scope. Screen events arrive through processEvent and update the same
 * flow, and choosing a channel also sends an analytics event.
 */
package tv.accedo.elevate.feature.cyneren

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import app.usecase.GetChannelsImpl
import app.usecase.GetProgramsImpl
import datetime.now
import cyneren.observeSelectedChannel
import cyneren.ProgramListLoadJob
import cyneren.ProgramListViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.GetChannelsUseCase
import usecase.GetProgramsUseCase

class ProgramListViewModel(
    repository: GetChannelsImpl,
    channelRepository: GetProgramsImpl,
) : BaseViewModel<ProgramListViewState, ProgramListAction, Unit>() {
    internal val repository: GetChannelsUseCase = repository
    internal val channelRepository: GetProgramsUseCase = channelRepository

    /**
     * The only writable state; stateFlow hands out this same flow typed read-only.
     */
    internal val mutableState = MutableStateFlow(ProgramListViewState.DEFAULT)
    override val stateFlow: StateFlow<ProgramListViewState>
        get() = mutableState

    /**
     * Captured once at construction, so the EPG window stays fixed for the life of the view model.
     */
    internal val currentDate = now()
    private val daysBehind = 2L
    private val daysAhead = 3L

    /**
     * The window is set before the coroutines below are launched. For example, with now on the
     * 10th at 14:00, the window runs from the 8th at 00:00 to the 13th at 23:59.
     */
    init {
        mutableState.update {
            it.copy(
                epgStartDay = currentDate.minusDays(daysBehind).toLocalDate().atStartOfDay(),
                epgEndDay = currentDate.plusDays(daysAhead).toLocalDate().atTime(23, 59)
            )
        }
        // Both coroutines are tied to viewModelScope and are cancelled when the view model is
        // cleared.
        viewModelScope.launch { ProgramListLoadJob(this@ProgramListViewModel).run() }
        viewModelScope.launch { observeSelectedChannel() }
    }

    /** The screen's actions: a date picked or scrolled to, a channel chosen by position. */
    fun processEvent(action: ProgramListAction) {
        // Every branch writes through mutableState.update, so all changes reach collectors of
        // stateFlow.
        when (action) {
            is ProgramListAction.UpdateDate -> mutableState.update { it.copy(selectedDate = action.date, scrollingDate = action.date) }
            is ProgramListAction.SelectDate -> mutableState.update { it.copy(selectedDate = action.date) }
            is ProgramListAction.SelectChannel -> selectChannel(action.channelIndex)
        }
    }

    fun selectChannel(index: Int) {
        // Precondition: index must fall within the channels already loaded into state, or this
        // lookup throws.
        val channel = mutableState.value.channels[index]
        mutableState.update { it.copy(selectedChannelId = channel.id) }
        // The channel title is sent under both keys.
        Analytics.instance.track {
            name = "action.click.channel"
            put("channelName", channel.title)
            put("title", channel.title)
        }
    }
}

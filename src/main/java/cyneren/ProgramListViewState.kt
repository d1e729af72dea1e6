/*
 * Holds the immutable screen state for the program list, where indices use -1 for no match and the
 * date fields default to the current day.
 */
package cyneren

import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program

/**
 * The LocalDate defaults use the UTC clock, while the EPG bounds use the system default zone.
 */
data class ProgramListViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val channels: List<Channel> = emptyList(),
    val selectedChannelIndex: Int = -1,
    val scrollingDate: LocalDate = LocalDate.now(Clock.systemUTC()),
    val programs: List<Program> = emptyList(),
    val startingProgramIndex: Int = -1,
    val selectedChannelId: String = "",
    val selectedDate: LocalDate = LocalDate.now(Clock.systemUTC()),
    val epgStartDay: LocalDateTime = LocalDateTime.now(),
    val epgEndDay: LocalDateTime = LocalDateTime.now(),
) {
    companion object {
        /**
         * Built once when the companion initialises, so its date fields keep the moment of that
         * first access.
         */
        val DEFAULT: ProgramListViewState = ProgramListViewState()
    }
}

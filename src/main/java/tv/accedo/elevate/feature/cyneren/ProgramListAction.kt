/*
 * User events the program list view model accepts: a date picked, a date scrolled to, and a
 * channel chosen by its list index.
 */
package tv.accedo.elevate.feature.cyneren

import java.time.LocalDate

sealed interface ProgramListAction {
    data class SelectDate(val date: LocalDate) : ProgramListAction
    /**
     * Unlike SelectDate, this also moves the scrolling date.
     */
    data class UpdateDate(val date: LocalDate) : ProgramListAction
    data class SelectChannel(val channelIndex: Int) : ProgramListAction
}

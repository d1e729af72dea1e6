/*
 * Holds the details screen's state. The defaults start it loading with no error, and EMPTY, built
 * from those defaults, is the view model's initial value.
 */
package app.contentdetail.program

import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.cms.Page

data class ProgramDetailsViewState(
    val page: Page = Page.EMPTY,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val channel: Channel = Channel(""),
    val program: Program = Program(""),
) {

    companion object {
        val EMPTY = ProgramDetailsViewState()
    }
}

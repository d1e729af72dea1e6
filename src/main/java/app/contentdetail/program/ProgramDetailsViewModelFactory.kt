/*
 * Creates ProgramDetailsViewModel instances for the ViewModel provider by passing the stored page,
 * channel and time window to the injected factory. sourceId becomes programId, and fromTime and
 * toTime become startTime and endTime. The unchecked cast assumes the requested class matches.
 */
package app.contentdetail.program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.cms.Page

class ProgramDetailsViewModelFactory(
    private val factory: ProgramDetailsViewModel.Factory,
    private val page: Page,
    private val channelId: String,
    private val sourceId: String?,
    private val fromTime: Long,
    private val toTime: Long,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
        .create(
            page = page,
            channelId = channelId,
            programId = sourceId,
            startTime = fromTime,
            endTime = toTime,
        ) as T
}

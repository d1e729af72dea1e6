/*
 * Passes the show-details screen's arguments to the lifecycle ViewModelProvider. The constructor
 * keeps the page, the ids and the two display flags, and create forwards them to the injected
 * ShowDetailsViewModel.Factory.
 */
package app.contentdetail.show

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.cms.Page

class ShowDetailsViewModelFactory(
    private val factory: ShowDetailsViewModel.Factory,
    private val page: Page,
    private val showId: String,
    private val seasonId: String,
    private val episodeId: String,
    private val showTrailer: Boolean,
    private val showEpisodes: Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. The stored values go to the factory in its own parameter
        // order, with page fourth after the three ids.
        return factory.create(
            showId,
            seasonId,
            episodeId,
            page,
            showTrailer,
            showEpisodes,
        ) as T
    }
}

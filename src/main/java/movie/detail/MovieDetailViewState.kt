/*
 * Immutable state of the movie detail screen, whose defaults start it loading and without error,
 * with an empty page and with the mobile-data dialog and see-all flags both off.
 */
package movie.detail

import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.Page

data class MovieDetailViewState(
    val page: Page = Page.EMPTY,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val movie: Movie = Movie(""),
    val isDownloadOverMobileDataDialogVisible: Boolean = false,
    val hasSeeAll: Boolean = false
) {
    companion object {
        /**
         * Shared instance equal to a state built with all defaults.
         */
        val DEFAULT = MovieDetailViewState()
    }
}

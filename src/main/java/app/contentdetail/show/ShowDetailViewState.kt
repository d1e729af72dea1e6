/*
 * Holds the state of the show details screen, which starts out loading, with placeholder values
 * for the page, show and selected season and with no tabs.
 */
package app.contentdetail.show

import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Page

data class ShowDetailViewState(
    val page: Page = Page.EMPTY,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val show: Show = Show(""),
    val showTrailerWithingMoreTab: Boolean = false,
    val tabs: List<ContentDetailsTabType> = emptyList(),
    val selectedSeason: Season = Season(""),
    val latestWatchedEpisode: Episode? = null,
    val episodeToPlayFromLink: Episode? = null,
    val isDownloadOverMobileDataDialogVisible: Boolean = false,
    val externalUrl: String? = null
) {
    companion object {
        /**
         * DEFAULT is built from the constructor defaults, so it is loading, has no error and shows
         * no dialog.
         */
        val DEFAULT = ShowDetailViewState()
    }
}

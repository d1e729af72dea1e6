/*
 * Opens the player automatically for a deep-linked show once it has loaded without error, choosing
 * the linked episode or else the latest watched one. The view model's deep-link flag gates this,
 * and clearing it keeps later runs from replaying.
 */
package app.contentdetail.show

import app.contentdetail.show.ShowDetailViewState as ShowDetailsViewState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.createMedia

internal suspend fun AutoPlayEffect(
    viewModel: ShowDetailsViewModel,
    openPlayer: (Media) -> Unit,
    state: ShowDetailsViewState
) {
    when {
        /**Autoplay functionality - starts**/
        state.isError || state.isLoading -> Unit
        state.show.id.isNotEmpty() -> {
            if (viewModel.isFromDeepLink &&
                (state.episodeToPlayFromLink != null
                        || (state.latestWatchedEpisode != null && state.latestWatchedEpisode.id.isNotEmpty()))
            ) {
                // Cleared before opening the player, so a later state change that re-runs this
                // effect cannot open the player a second time.
                viewModel.isFromDeepLink = false
                val openingEpisode = state.episodeToPlayFromLink ?: state.latestWatchedEpisode!!
                val media = createMedia(state.show, openingEpisode)
                openPlayer(media)
            }
        }
        /**Autoplay functionality - ends**/
    }
}

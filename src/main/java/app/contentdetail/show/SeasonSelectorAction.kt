/*
 * Lists the actions the season selector can report: choosing a season, answering the mobile-data
 * prompt, retrying, and starting or pausing an episode download.
 */
package app.contentdetail.show

import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show

sealed interface SeasonSelectorAction {
    data class SelectSeasonAction(val season: Season) : SeasonSelectorAction
    object ConfirmMobileDataAction : SeasonSelectorAction
    object CancelMobileDataAction : SeasonSelectorAction
    object RetryAction : SeasonSelectorAction
    data class AddDownloadAction(val show: Show, val episode: Episode) : SeasonSelectorAction
    data class PauseDownloadAction(val asset: MediaAsset) : SeasonSelectorAction
}

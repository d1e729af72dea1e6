/*
 * Closed set of download commands, so a `when` over them can be exhaustive; adding carries a movie
 * and pausing carries a media asset.
 */
package movie.detail

import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.Movie

sealed interface DownloadAction {
    data class AddDownload(val movie: Movie): DownloadAction
    object RetryDownload: DownloadAction
    object CancelDownload: DownloadAction
    object ResumeDownload: DownloadAction
    data class PauseDownload(val asset: MediaAsset): DownloadAction
}

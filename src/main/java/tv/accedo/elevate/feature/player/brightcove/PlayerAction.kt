/*
 * Actions the player screen dispatches through its eventSink; the handler classes in this package
 * build these and pass them to that sink.
 */
package tv.accedo.elevate.feature.player.brightcove

import android.content.Context
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

sealed interface PlayerAction {
    object Idle : PlayerAction
    /**
     * Defaults to false, so ToggleErrorDialog() hides the dialog.
     */
    data class ToggleErrorDialog(val show: Boolean = false) : PlayerAction
    data class ToggleTrackSelectorDialog(val show: Boolean) : PlayerAction
    /**
     * Each selection handler fills just one index and leaves the other two null.
     */
    data class UpdateSelectedTrackIndex(
        val audioIndex: Int? = null,
        val qualityIndex: Int? = null,
        val subtitleIndex: Int? = null
    ) : PlayerAction

    data class UpdateBookmark(val currentPosition: Long, val totalDuration: Long) : PlayerAction
    data class ShowConnectionError(val delay: Long) : PlayerAction
    data class ToggleAdMuteButton(val adMuteValue: Boolean) : PlayerAction
    data class ToggleAdCloseButton(val show: Boolean = false) : PlayerAction
    data class UpdateVideoErrorState(val videoErrorState: ContentState) : PlayerAction
    data class ToggleAutoPlayNext(val isAutoPlay: Boolean) : PlayerAction

    data class SetupCastCustomData(val context: Context, val brightcoveAuthToken: String) : PlayerAction
    data class ShareContent(val context: Context) : PlayerAction
    /**
     * May be null, so whatever consumes it must handle missing track info.
     */
    data class SetupQualityFormats(val trackInfo: MappingTrackSelector.MappedTrackInfo?) : PlayerAction
}

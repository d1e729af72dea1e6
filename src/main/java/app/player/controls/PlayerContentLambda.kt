/*
 * Draws the player's overlay layer inside one full-size box: a track selection dialog, an error
 * dialog and a close icon that shows only while the state asks for it. Each composition reads the
 * current PlayerViewState from the shared State holder, so the overlay follows state changes. User
 * choices in the dialogs become handler objects that send player events through the event channel
 * into the view model. The activity is passed on to the handlers that need it.
 */
package app.player.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import player.tracks.TrackSelectionDialog
import tv.accedo.elevate.feature.player.brightcove.AudioSelectionHandler
import tv.accedo.elevate.feature.player.brightcove.ErrorDialog
import tv.accedo.elevate.feature.player.brightcove.ErrorDismissHandler
import tv.accedo.elevate.feature.player.brightcove.ErrorExitHandler
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import tv.accedo.elevate.feature.player.brightcove.QualitySelectionHandler
import tv.accedo.elevate.feature.player.brightcove.SubtitleSelectionHandler
import tv.accedo.elevate.feature.player.brightcove.TrackSelectorDismissHandler

/**
 * Holds the State holder rather than a snapshot, so each invocation reads the latest value.
 */
class PlayerContentLambda(
    private val stateHolder: State<PlayerViewState>,
    private val eventChannel: ProcessEventReference,
    private val activity: PlayerActivity,
) {
    @Composable
    operator fun invoke() {
        // Reading value inside the composable subscribes this composition, so any state change
        // recomposes the overlay.
        val state = stateHolder.value
        // Quality tracks are pairs, and the dialog gets only each pair's first element as its
        // label. map keeps order and size, so the nth label is the first element of the nth pair
        // in state.qualityTracks.
        val qualityDisplayNames = state.qualityTracks.map { it.first }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // These handlers are built anew on every recomposition. QualitySelectionHandler gets
            // the whole State holder instead of the label list, so it can read the state when the
            // click happens.
            TrackSelectionDialog(
                visible = state.showTrackSelectorDialog,
                selectedAudioIndex = state.selectedAudioTrackIndex,
                selectedSubtitleIndex = state.selectedSubtitleTrackIndex,
                selectedQualityIndex = state.selectedVideoQualityIndex,
                audioTracks = state.audioTracks,
                subtitleTracks = state.subtitleTracks,
                qualityTracks = qualityDisplayNames,
                onClickClose = TrackSelectorDismissHandler(eventSink = eventChannel::invoke, activity = activity),
                onClickSubtitle = SubtitleSelectionHandler(eventSink = eventChannel::invoke, activity = activity),
                onClickAudio = AudioSelectionHandler(eventSink = eventChannel::invoke, activity = activity),
                onClickVideoSize = QualitySelectionHandler(
                    trackState = stateHolder,
                    eventSink = eventChannel::invoke,
                    activity = activity
                )
            )

            // Only the positive action is wrapped in remember, so it is kept across recompositions
            // until eventChannel is a different instance. The negative action is rebuilt each
            // time.
            ErrorDialog(
                isVisible = state.showErrorDialog,
                contentState = state.videoErrorState,
                onPositiveAction = remember(eventChannel) { ErrorDismissHandler(eventSink = eventChannel::invoke) },
                onNegativeAction = ErrorExitHandler(eventSink = eventChannel::invoke, activity = activity),
            )

            // The icon is in the composition only while showAdCloseButton is true, and a click
            // runs CloseButtonClickAction with the activity.
            if (state.showAdCloseButton) {
                // Padding comes before clickable in the chain, so the padded margin around the
                // icon does not respond to clicks.
                Icon(
                    Icons.Filled.Close,
                    "",
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 12.dp, top = 20.dp)
                        .clickable(onClick = CloseButtonClickAction(activity)),
                )
            }
        }
    }
}

/*
 * Shows a modal error dialog for four player failure states, mapping each state to a message and
 * the buttons it offers. The guard decides whether anything is drawn at all. The when block then
 * fills remembered state with the message and button flags, and the dialog body hands them to
 * ErrorContentBox inside AppTheme. Retry calls onPositiveAction and Close calls onNegativeAction.
 */
package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import tv.app1001.android.R
import app.elevate.theme.AppTheme

/**
 * Reacts on [contentState] errors and shows an error dialog.
 *
 */
@Composable
fun ErrorDialog(
    isVisible: Boolean,
    contentState: ContentState?,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
    modifier: Modifier = Modifier,
    dismissible: Boolean = false,
) {
    // A null state, a hidden flag, or any other state such as Loading or Success returns before
    // any state is remembered and draws nothing.
    if (!isVisible || contentState == null || (contentState !in
        listOf(
            ContentState.ContentUnavailable,
            ContentState.NoInternet,
            ContentState.LiveStreamError,
            ContentState.GeoBlocked
        ))
    ) {
        return
    }

    var messageId by remember { mutableStateOf(R.string.unknown_error) }
    var showRetryButton by remember { mutableStateOf(false) }
    var showCloseButton by remember { mutableStateOf(false) }
    var showDismissButton by remember { mutableStateOf(false) }

    // Each composition reassigns the flags here, so the initial values only cover states the guard
    // has already excluded.
    when (contentState) {
        ContentState.ContentUnavailable -> {
            messageId = R.string.videoPlayerContentUnavailable
            showRetryButton = false
            showCloseButton = true
            showDismissButton = true
        }

        ContentState.GeoBlocked -> {
            messageId = R.string.geoblockContentErrorDescription
            showRetryButton = false
            showCloseButton = true
            showDismissButton = true
        }

        // Unlike the two states above, connectivity and live-stream failures offer Retry alongside
        // Close.
        ContentState.NoInternet -> {
            messageId = R.string.noInternetErrorDescription
            showRetryButton = true
            showCloseButton = true
            showDismissButton = false
        }

        ContentState.LiveStreamError -> {
            messageId = R.string.liveStreamErrorMessage
            showRetryButton = true
            showCloseButton = true
            showDismissButton = false
        }

        else -> {

        }
    }

    AppTheme {
        Dialog(
            onDismissRequest = EmptyAction,
            properties = DialogProperties(dismissOnClickOutside = dismissible)
        ) {
            ErrorContentBox(
                modifier = modifier,
                messageId = messageId,
                onRetry = onPositiveAction,
                onClose = onNegativeAction,
                showRetryButton = showRetryButton,
                showCloseButton = showCloseButton
            )
        }
    }
}

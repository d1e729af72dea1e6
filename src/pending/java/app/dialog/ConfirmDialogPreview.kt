/*
 * Renders ConfirmExitDialog in the Compose preview with free-trial ad content enabled and
 * do-nothing close and play callbacks.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ConfirmDialogPreview() {
    ConfirmExitDialog(
        isFreeTrialAdContentEnabled = true,
        onClose = NoOpCloseCallback,
        onPlayVideo = NoOpVoidCallback,
        onShowWeb = EmptyAction
    )
}

/*
 * Shows an alert built on the Material AlertDialog that the user cannot dismiss. Its title,
 * description and button text are looked up from the string resource ids passed in. Back press and
 * outside taps are turned off, and onDismissRequest is empty, so the action button calling
 * onAction is the only reaction to input. The caller must remove the dialog from onAction.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals as AppLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground
import tv.app1001.android.R

/**
 * Each resource id defaults to the update-error strings, so a bare call shows the standard
 * message. onAction defaults to an empty lambda, so callers pass their own handler to react to the
 * button.
 */
@Composable
fun AppUpdateErrorDialog(
    titleResId: Int = R.string.appUpdateErrorTitle,
    descriptionResId: Int = R.string.appUpdateErrorDescription,
    actionResId: Int = R.string.appUpdateErrorAction,
    onAction: () -> Unit = {}
) {
    // Corner radius given in percent of the dialog size
    val dialogShape = Modifier.clip(RoundedCornerShape(28))
    // The palette is read once here for the background only. The title and text slots read
    // AppLocals.palette.current again inside their own lambdas.
    val palette = AppLocals.palette.current

    // The empty onDismissRequest works together with the DialogProperties below, so system dismiss
    // events change nothing.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onAction,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                Text(stringResource(actionResId))
            }
        },
        modifier = dialogShape,
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(titleResId),
                style = MaterialTheme.typography.h4,
                fontSize = 20.sp,
                color = AppLocals.palette.current.colorOnBackground
            )
        },
        text = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(descriptionResId),
                style = MaterialTheme.typography.body2,
                color = ColorPalette.dimmed(AppLocals.palette.current.colorOnBackground)
            )
        },
        backgroundColor = palette.background,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    )
}

/*
 * Shows an alert built entirely from string resource ids, with defaults for a generic error, and
 * records a screen view each time it composes. Closing happens only through the buttons, which
 * call onDismiss and onIconClick. The caller must then stop composing ErrorDialog.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import app.ui.tracking.trackScreen
import tv.app1001.android.R

@Composable
fun ErrorDialog(
    @StringRes titleRes: Int = R.string.genericErrorTitle,
    @StringRes descriptionRes: Int = R.string.genericApiErrorDescription,
    @StringRes okButtonRes: Int = R.string.okButton,
    @StringRes iconRes: Int? = null,
    onDismiss: () -> Unit = { },
    onIconClick: () -> Unit = { }
) {
    val palette = ElevateLocals.palette.current
    // The empty onDismissRequest makes a back press do nothing. Outside taps are already disabled
    // by the properties below.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = getLocalizedString(okButtonRes))
            }
        },
        dismissButton = {
            iconRes?.let {
                TextButton(onClick = onIconClick) {
                    Text(text = getLocalizedString(iconRes))
                }
            }
        },
        title = {
            Text(text = getLocalizedString(titleRes))
        },
        text = {
            Text(text = getLocalizedString(descriptionRes))
        },
        backgroundColor = palette.background,
        contentColor = palette.colorOnBackground,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )

    // This call sits in the composable body after the dialog, so it runs on every composition of
    // ErrorDialog.
    trackScreen(
        screenTitle = "Error Dialog",
        screenClass = "error"
    )
}

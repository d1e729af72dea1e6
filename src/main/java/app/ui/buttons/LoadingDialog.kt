/*
 * Shows a dialog with a centred spinner in the accent colour that the user cannot dismiss. It
 * stays until the caller stops composing it.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent

/** The blocking progress dialog: an accent spinner over the screen that Back and outside taps do not close. */
@Composable
fun LoadingDialog() {
    // The empty onDismissRequest and both disabled dismiss options mean that neither Back nor an
    // outside tap closes the dialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The box fills the dialog's content area and centres the spinner inside it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ElevateLocals.palette.current.accent)
        }
    }
}

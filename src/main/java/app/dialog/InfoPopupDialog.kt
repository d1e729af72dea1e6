/*
 * Shows an InfoPopup in a dialog only while showDialog is true and renders nothing otherwise. The
 * dialog drops the platform default width, so the surface fills the screen width minus 25dp
 * padding on each side, with rounded corners and the themed background. Dismissing the dialog or
 * pressing close calls onDismiss, and the content's button calls onConfirm.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import androidx.compose.material.Surface
import app.elevate.theme.background
import tv.accedo.elevate.domain.model.cms.InfoPopup

@Composable
fun ShowEventsPopupDialogNew(
    showDialog: Boolean,
    popup: InfoPopup?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Dismissing does not hide the dialog by itself; it stays until the caller passes false.
    if (showDialog) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = true)
        ) {
            // RoundedCornerShape with an Int takes a percent, so each corner is 24 percent of the
            // shorter side.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(25.dp),
                shape = RoundedCornerShape(24),
                color = ElevateLocals.palette.current.background,
            ) {
                InfoPopupContent(
                    popup = popup,
                    onButtonClick = { onConfirm() },
                    onCloseClick = { onDismiss() },
                )
            }
        }
    }
}

/*
 * Shows a modal dialog holding OsnDialogContent only while visible is true. The dialog sits in a
 * full-width Surface with 20dp rounded corners and the theme palette's background, and getAccess
 * decides whether the get button can be pressed.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background

@Composable
fun showConfirmDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    getAccess: Boolean,
) {
    if (visible) {
        // onDismiss serves both the dialog's own dismiss request and the cancel button, so callers
        // handle a single close path.
        Dialog(onDismissRequest = onDismiss) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = ElevateLocals.palette.current.background,
            ) {
                OsnDialogContent(
                    enabled = getAccess,
                    onGetOsn = onConfirm,
                    onCancel = onDismiss,
                )
            }
        }
    }
}

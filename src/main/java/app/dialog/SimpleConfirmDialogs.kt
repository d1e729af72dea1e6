/*
 * Shows a modal dialog holding FreeTrialPopupContent only while visible is true. It uses the same
 * full-width Surface as showConfirmDialog, with 20dp rounded corners and the palette background.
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
fun showSimpleConfirmDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (visible) {
        Dialog(onDismissRequest = onDismiss) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = ElevateLocals.palette.current.background,
            ) {
                // onConfirm drives the log-in-or-sign-up action, and onDismiss handles both cancel
                // and the dialog's own dismiss request.
                FreeTrialPopupContent(
                    onLogInOrSignUp = onConfirm,
                    onCancel = onDismiss,
                )
            }
        }
    }
}

/*
 * Wraps ConfirmPopupContent in a full-width dialog with rounded corners, shown or hidden by the
 * caller through visible. Outside taps do not dismiss it. A system dismiss request such as back
 * calls onClosePopUp, and the content receives enabled and all three callbacks.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.elevate.theme.colorOnAccent

@Composable
fun ConfirmPopup(
    visible: Boolean,
    onCancel: () -> Unit,
    onClosePopUp: () -> Unit,
    onConfirm: () -> Unit,
    enabled: Boolean,
) {
    if (!visible) return
    // The Surface uses the palette's on-accent colour as its background, unlike ClaimDialog, which
    // uses the background colour.
    Dialog(
        onDismissRequest = onClosePopUp,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            shape = RoundedCornerShape(20.dp),
            color = LocalAppColors.current.colorOnAccent,
        ) {
            ConfirmPopupContent(enabled, onConfirm, onCancel, onClosePopUp)
        }
    }
}

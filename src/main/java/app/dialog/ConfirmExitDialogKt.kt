/*
 * Shows a modal exit confirmation with a title row holding a close button, a message, and two
 * full-width buttons, and sends each user action to a caller callback. The composable keeps no
 * state of its own: the caller controls visibility through show and must set it to false in its
 * callbacks for the dialog to go away. Both the close button and the dialog's own dismiss request
 * go to onDismissRequest, the first button goes to onConfirm, and the second goes to onCancel.
 * Colors come from the palette read from ElevateLocals during composition. The confirm button is
 * the exception: its background comes from ElevateColors.
 */
package app.dialog

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ColorPalette as ElevateColors
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import app.ui.buttons.outlinedButton
import tv.app1001.android.R

@Composable
fun ConfirmExitDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Returning here emits nothing, so no Dialog window exists while show is false.
    if (!show) return

    val palette = ElevateLocals.palette.current

    // With dismissOnClickOutside false, taps outside never reach onDismissRequest. Turning off
    // usePlatformDefaultWidth lets the Surface's fillMaxWidth set the width, minus its 24.dp
    // padding.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        // The outer 24.dp padding is the gap between the card and the window edges. The inner
        // Column adds another 20.dp around the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            shape = RoundedCornerShape(20.dp),
            color = palette.background,
            elevation = 0.dp
        ) {
            // spacedBy puts 18.dp between the title row, the message and each button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceBetween keeps the title at the start and the close button at the far end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The end padding keeps a long title 8.dp clear of the close button.
                    Text(
                        text = getLocalizedString(R.string.confirmExitTitle),
                        modifier = Modifier.padding(end = 8.dp),
                        color = palette.colorOnAccent,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // The close button reports a dismiss, the same as the platform request, and
                    // never calls onCancel.
                    IconButton(
                        onClick = { onDismissRequest() },
                        content = ConfirmDialogComposables.closeIconContent
                    )
                }
                Text(
                    text = getLocalizedString(R.string.confirmExitMessage),
                    modifier = Modifier.fillMaxWidth(),
                    color = palette.colorOnAccent
                )
                // Clipping to 12.dp rounds the filled accent background of the confirm button.
                outlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp)),
                    onClick = { onConfirm() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = ElevateColors.accent),
                    content = ConfirmDialogComposables.confirmButtonContent
                )
                // A transparent background leaves the cancel button on the dialog's own color.
                outlinedButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = { onCancel() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = ConfirmDialogComposables.cancelButtonContent
                )
            }
        }
    }
}

/*
 * Presents a full-width dialog that explains family mode and asks the user to turn it on. It
 * offers three exits: the close icon calls onExit, the turn-on text button calls onConfirm, and
 * the cancel accent button calls onDismiss. Back presses and outside taps are ignored, so the
 * dialog stays open until the caller answers one of these callbacks by passing visible = false.
 */
package app.dialog

import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import app.ui.buttons.accentButton
import app.ui.buttons.textButton
import tv.app1001.android.R

@Composable
fun FamilyModeDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onExit: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Nothing is composed while hidden, so the dialog window exists only while visible is true.
    if (!visible) return

    // NoOpDismiss turns the system dismiss request into nothing, and dismissOnClickOutside = false
    // blocks outside taps. As a result, onDismiss fires only from the cancel button, never from
    // back presses or outside taps.
    Dialog(
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        onDismissRequest = NoOpDismiss::invoke,
    ) {
        // The card is sized to the screen width and then padded by 24dp, which insets it from both
        // edges. For example, a 400dp screen gives a 352dp card, and the column's own 24dp padding
        // leaves 304dp for content.
        Surface(
            modifier = Modifier
                .requiredWidth(LocalConfiguration.current.screenWidthDp.dp)
                .padding(24.dp),
            shape = RoundedCornerShape(24.dp),
            color = ElevateLocals.palette.current.background,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No color is passed to these Text calls, so they use the content color
                    // provided by the enclosing Surface rather than colorOnAccent.
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        text = getLocalizedString(R.string.familyModeTitle),
                    )

                    IconButton(onClick = onExit, content = closeIconContent)
                }

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    text = getLocalizedString(R.string.familyModeDescription),
                )
                // Confirming uses the plain text button and cancelling uses the accent button
                // below it. The 12dp top padding plus the column's 8dp spacing puts 20dp between
                // the description and this button.
                textButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = getLocalizedString(R.string.turnOnKey),
                    onClick = onConfirm
                )
                accentButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = getLocalizedString(R.string.cancel),
                    onClick = onDismiss
                )
            }
        }
    }
}

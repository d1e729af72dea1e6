/*
 * Lays out a popup body as a single padded column: a header row holding a bold title and a close
 * icon button, then the logo, the description and two full-width buttons. The caller owns every
 * action. onDismiss is wired to the close icon, onWatch to the watch button and onCancel to the
 * cancel button. The composable holds no state of its own, so showing or hiding the popup is left
 * to whoever composes it.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import app.localization.getLocalizedString
import app.ui.buttons.accentButton
import app.ui.buttons.textButton
import tv.app1001.android.R

/**
 * Content of the TOD access popup: title with close button, logo, description, watch and cancel buttons.
 */
@Composable
fun ConfirmPopupContent(
    enabled: Boolean,
    onWatch: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
        // Horizontal centering only affects the logo, because every other child fills the full
        // width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SpaceBetween pushes the title to the start and the close button to the end. The
            // title's 8dp end padding keeps a long title from touching the button.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(end = 8.dp),
                    text = getLocalizedString(R.string.unlockTodAccess),
                    color = ElevateLocals.palette.current.colorOnAccent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
                // The icon slot is taken from FreeTrialComposables rather than defined in this
                // file.
                IconButton(
                    content = FreeTrialComposables.closeIconButtonComposable,
                    onClick = onDismiss,
                )
            }

            // The content description is null, so the logo stays out of accessibility readout.
            Image(painter = painterResource(id = R.drawable.tod_logo), contentDescription = null)

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getLocalizedString(R.string.todAccessDescription),
                color = ElevateLocals.palette.current.colorOnAccent,
            )

            // Only this button receives the enabled flag; the cancel and close buttons get none.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = getLocalizedString(R.string.watchOnTod),
                onClick = onWatch,
                enabled = enabled,
            )
            accentButton(
                text = getLocalizedString(R.string.cancel),
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

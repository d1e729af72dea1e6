/*
 * Lays out the body of the dialog shown by showConfirmDialog as a centered column: a bold 18sp
 * title, an image, a description, then two full-width buttons. Every string comes from
 * getLocalizedString with a resource id. The two callbacks are wired straight to the buttons, and
 * the function keeps no state of its own.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.getLocalizedString
import app.ui.buttons.accentButton
import app.ui.buttons.textButton
import tv.app1001.android.R

@Composable
fun OsnDialogContent(
    enabled: Boolean,
    onGetOsn: () -> Unit,
    onCancel: () -> Unit,
) {
    // Adds 20dp padding on every side and an 18dp gap between each of the five children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = getLocalizedString(R.string.unlockOsnAccess),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(R.drawable.osn_app_image),
            contentDescription = null,
        )
        Text(
            text = getLocalizedString(R.string.osnDialogDescription),
            modifier = Modifier.fillMaxWidth(),
        )
        // Only this button follows enabled; when enabled is false, onGetOsn cannot fire, while the
        // cancel button below stays usable.
        textButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = getLocalizedString(R.string.getOsn),
            onClick = onGetOsn,
        )
        // Cancel gets the accent style and calls whatever onCancel the caller passes, which is
        // onDismiss in showConfirmDialog.
        accentButton(
            text = getLocalizedString(R.string.cancel),
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

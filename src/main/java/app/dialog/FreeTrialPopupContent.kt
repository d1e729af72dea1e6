/*
 * Lays out a free-trial prompt in a padded column: a bold title with a close icon, a description,
 * a filled log-in-or-sign-up button and an outlined cancel button. The close icon and the cancel
 * button both call onCancel, so only the filled button reaches onLogInOrSignUp. All text is
 * localized and tinted with the palette's on-accent color.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import app.ui.buttons.outlinedTextButton
import app.ui.buttons.textButton
import tv.app1001.android.R

@Composable
fun FreeTrialPopupContent(
    onLogInOrSignUp: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding keeps the title clear of the close icon, which SpaceBetween pushes
            // to the row's far end.
            Text(
                getLocalizedString(R.string.startWatchingForFree),
                modifier = Modifier.padding(end = 8.dp),
                color = ElevateLocals.palette.current.getColorOnAccent(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            IconButton(onClick = onCancel, content = FreeTrialComposables.closeIconButtonComposable)
        }

        // No size or weight is set here, so this text uses Text's default style.
        Text(
            getLocalizedString(R.string.enjoyUnlimitedAccess),
            modifier = Modifier.fillMaxWidth(),
            color = ElevateLocals.palette.current.getColorOnAccent()
        )
        textButton(
            modifier = Modifier.fillMaxWidth(),
            text = getLocalizedString(R.string.logInOrSignUp),
            onClick = onLogInOrSignUp
        )
        // Text, click handler and modifier are passed by position here, unlike the named arguments
        // given to textButton above.
        outlinedTextButton(getLocalizedString(R.string.cancel), onCancel, Modifier.fillMaxWidth())
    }
}

/*
 * Shows a centred success message and a full-width Continue button on the theme background; the
 * button and the system back press both call onProceed.
 */
package app.passwordreset

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import app.ui.buttons.PrimaryButton
import tv.accedo.elevate.feature.login.ProvideLtrContainer
import tv.app1001.android.R

/** The end of a password reset: the new password is set and the user is signed out; Continue (or back) goes on through [onProceed]. */
@Composable
fun ResetPasswordSuccessScreen(onProceed: () -> Unit) {
    // Intercepts the system back press so that it runs onProceed instead of the default back
    // behaviour.
    BackHandler(onBack = onProceed)
    // Colours come from the palette that the surrounding theme provides through ElevateLocals.
    val palette = ElevateLocals.palette.current
    // spacedBy with CenterVertically puts 24 dp between the children and centres them as a group
    // inside the 24 dp padding.
    Column(
        modifier = Modifier.fillMaxSize().background(palette.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProvideLtrContainer()
        // The message is read with getLocalizedString, so a dictionary entry overrides the
        // resource text.
        Text(
            text = getLocalizedString(R.string.passwordResetSuccess),
            color = palette.colorOnBackground,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        PrimaryButton(text = getLocalizedString(R.string.continueButton), modifier = Modifier.fillMaxWidth(), onClick = onProceed)
    }
}

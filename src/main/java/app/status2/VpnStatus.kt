/*
 * Shows a VPN error banner at the top of the screen that slides in vertically and hides itself
 * after a timeout. VpnStatus holds a remembered Boolean that a LaunchedEffect keyed on visible
 * sets directly from the argument, unlike ConnectivityStatus, which inverts it. When the value is
 * true, the effect waits timeoutSeconds and then clears the state. AnimatedVisibility draws
 * VpnErrorMessage through the lambda held by VpnErrorContent.
 */
package app.status2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import timber.log.Timber
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import app.elevate.theme.error
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun VpnStatus(padding: PaddingValues = PaddingValues(),
                          visible: Boolean, timeoutSeconds: Long) {

    val visibleState = remember { mutableStateOf(value = false) }

    AnimatedVisibility(visible = visibleState.value, enter = expandVertically(), exit = shrinkVertically(), content = VpnErrorContent.content )


    // If visible changes while the delay is pending, the effect is cancelled and restarted, so the
    // old timer never clears the new state. If visible stays true past the timeout, the banner
    // stays hidden until visible goes false and then true again.
    LaunchedEffect(key1 = visible) {
        visibleState.value = visible
        // For example, timeoutSeconds = 5 gives a 5000 ms delay, and a value of zero or less makes
        // delay return at once, so the banner closes again immediately.
        if (visibleState.value) {
            // Hide the banner again once the timeout has elapsed
            delay(timeoutSeconds * 1000)
            visibleState.value = false
        }
        // Runs only after any delay has finished, so when the banner was shown this logs false.
        // The tag applies only to the next log call, so these two lines must stay together.
        Timber.tag("Vpn manager")
        Timber.d("visibility ${visibleState.value}")

    }
}



@Composable
fun VpnErrorMessage() {
    val palette = ElevateLocals.palette.current
    // Background comes before statusBarsPadding, so the error colour extends behind the status bar
    // while the text sits below it.
    Box(modifier = Modifier.background(palette.error).fillMaxWidth().statusBarsPadding(), contentAlignment = Alignment.Center) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = getLocalizedString(R.string.vpnErrorMessageTitle), color = palette.colorOnAccent, fontSize = 15.sp)

        }
    }
}

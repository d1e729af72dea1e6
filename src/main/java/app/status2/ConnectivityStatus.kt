/*
 * Shows a full-width, error-coloured no-internet banner at the top of the screen that slides in
 * and out vertically. ConnectivityStatus keeps its own remembered Boolean, which starts false. A
 * LaunchedEffect keyed on the visible argument writes the inverse of that argument into it, so the
 * banner appears when the caller passes false. AnimatedVisibility reads that state and draws
 * ConnectivityErrorMessage through the lambda held by ConnectivityErrorContent.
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
import timber.log.Timber
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import app.elevate.theme.error
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun ConnectivityStatus(padding: PaddingValues = PaddingValues(),
                                 visible: Boolean) {

    // Starts hidden, and the effect runs only after composition, so a false argument on the first
    // frame makes the banner animate in rather than appear at once.
    val visibleState = remember { mutableStateOf(value = false) }

    AnimatedVisibility(visible = visibleState.value, enter = expandVertically(), exit = shrinkVertically(), content = ConnectivityErrorContent.content )


    // The effect restarts only when visible changes, so recompositions with the same value leave
    // the state alone. For example, visible going from true to false sets the state to true, and
    // the banner expands.
    LaunchedEffect(key1 = visible) {
        // The error banner is shown when the flag is false
        visibleState.value = !visible
        // Timber.tag sets a one-shot tag that only the next log call uses, so these two lines must
        // stay together.
        Timber.tag("connectivity manager")
        Timber.d("visibility ${visibleState.value}")
    }
}


@Composable
fun ConnectivityErrorMessage() {

    // Reads the palette from a composition local, so the banner uses whatever palette the
    // surrounding composition provides.
    val palette = ElevateLocals.palette.current
    // Background comes before statusBarsPadding, so the error colour fills the area behind the
    // status bar while the text sits below it.
    Box(modifier = Modifier.background(palette.error).fillMaxWidth().statusBarsPadding(), contentAlignment = Alignment.Center) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = getLocalizedString(R.string.noInternetErrorTitle), color = palette.colorOnAccent, fontSize = 15.sp)

        }
    }
}

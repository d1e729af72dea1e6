/*
 * Shows a full-screen startup error for a given ApplicationStatus. AppInitErrorScreen turns the
 * status into an icon, an optional title, an optional description and an optional button label,
 * then hands them to ErrorContent. ErrorContent centres them in a column and leaves out any text
 * or button whose value is null or empty. One remembered flag is shared between the button click
 * and a delayed coroutine. A click reports the shown status through onStatusChanged and keeps the
 * button disabled for five seconds.
 */
package app.startup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import app.ui.buttons.SurfaceContent
import app.ui.buttons.textButton
import app.ui.tracking.trackScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.ACTIVE
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.ERROR
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.FIREBASE_TOKEN_ERROR
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.GEOBLOCKED
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.MAINTENANCE
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.NO_OP
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.OFFLINE
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.SIDELOADED
import tv.accedo.elevate.domain.model.cms.ApplicationStatus.VPN_CONNECTED
import tv.app1001.android.R

/**
 * A standardized full-screen error UI.
 *
 * @param icon Resource ID for the status illustration.
 * @param title The main heading of the error message.
 * @param description The supporting explanatory text.
 * @param buttonText The label for the primary action button.
 * @param buttonEnabled State flag passed on to the action button.
 * @param onButtonClick Callback triggered when the button is pressed.
 */
@Composable
fun ErrorContent(
    @DrawableRes icon: Int = R.drawable.generic_error,
    title: String? = null,
    description: String? = null,
    buttonText: String? = null,
    buttonEnabled: Boolean = false,
    onButtonClick: () -> Unit = NoOpAction
) {
    // SurfaceContent wraps the layout; the tracking call below runs outside it, after the content
    // is built.
    SurfaceContent {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(horizontal = 68.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is decorative, so contentDescription is null and it is skipped by
                // accessibility services.
                Icon(
                    modifier = Modifier.size(96.dp),
                    painter = painterResource(id = icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.size(30.dp))

                // With a null or empty title the heading and its bottom padding are left out
                // entirely; ACTIVE and GEOBLOCKED pass null here.
                if (!title.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(bottom = ElevateDimens.smallUnit),
                        text = title,
                        color = ElevateLocals.palette.current.colorOnBackground,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }

                // The description is drawn in a dimmed form of the on-background colour, so it
                // sits below the title in emphasis.
                if (!description.isNullOrEmpty()) {
                    Text(
                        text = description,
                        color = ColorPalette.dimmed(ElevateLocals.palette.current.colorOnBackground),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // This 40.dp gap is added even when no button follows, so the content's vertical
                // centring includes it.
                Spacer(Modifier.size(40.dp))

                // No button is shown for ACTIVE, GEOBLOCKED, or SIDELOADED when the dialog is not
                // dismissible, so those screens offer no action.
                if (!buttonText.isNullOrEmpty()) {
                    textButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = buttonText,
                        enabled = buttonEnabled,
                        onClick = onButtonClick
                    )
                }
            }
        }
    }

    // The same screen name and category are passed for every status, so tracking does not tell one
    // error kind from another.
    trackScreen("Error Dialog", "error")
}

/**
 * The primary entry point for full-screen system errors.
 * Maps [ApplicationStatus] to specific UI elements and localized strings.
 */
@Composable
fun AppInitErrorScreen(
    status: ApplicationStatus = ApplicationStatus.ERROR,
    onStatusChanged: (ApplicationStatus) -> Unit = IgnoreStatusChange,
    isSideLoadDialogDismissible : Boolean = true,
) {

    // remember has no key, so if the status changes while the flag is set, the button stays
    // disabled until the delayed reset runs.
    val isButtonEnabled = remember { mutableStateOf(false) }
    // This scope is tied to the composition. If the screen leaves before the five-second reset,
    // that reset is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    // Each when below is an exhaustive expression over the enum with no else branch. Adding a new
    // status therefore fails to compile until all four mappings handle it.
    val icon: Int = when (status) {
        ACTIVE,
        MAINTENANCE -> R.drawable.settings
        OFFLINE -> R.drawable.wifi_off
        GEOBLOCKED -> R.drawable.location_off
        NO_OP,
        SIDELOADED,
        ERROR -> R.drawable.generic_error
        VPN_CONNECTED -> R.drawable.no_network
        FIREBASE_TOKEN_ERROR -> R.drawable.generic_error
    }

    val title: String? = when (status) {
        ACTIVE,
        GEOBLOCKED -> null

        MAINTENANCE -> stringResource(R.string.maintenceErrorTitle)

        // For example, NO_OP gives the generic_error icon, the generic title, the maintenance
        // description and a Try Again button.
        NO_OP,
        ERROR -> stringResource(R.string.genericErrorTitle)

        SIDELOADED -> stringResource(R.string.appIsSideloadedTitle)

        OFFLINE -> stringResource(R.string.noInternetErrorTitle)

        VPN_CONNECTED -> stringResource(R.string.vpnErrorMessageTitle)

        FIREBASE_TOKEN_ERROR -> stringResource(R.string.genericErrorTitle)
    }

    // Only ACTIVE has no description. GEOBLOCKED has a description but no title or button.
    val description: String? = when (status) {
        ACTIVE -> null

        MAINTENANCE,
        NO_OP -> stringResource(R.string.maintenceErrorDescription)

        ERROR -> stringResource(R.string.genericErrorDescription)

        SIDELOADED -> stringResource(R.string.appIsSideloadedDescription)

        OFFLINE -> stringResource(R.string.noInternetErrorDescription)

        GEOBLOCKED -> stringResource(R.string.geoblockErrorDescription)

        VPN_CONNECTED -> stringResource(R.string.vpnErrorMessage)

        FIREBASE_TOKEN_ERROR -> stringResource(R.string.error_no_backend)
    }

    val buttonText: String? = when (status) {
        ACTIVE,
        GEOBLOCKED -> null

        NO_OP,
        MAINTENANCE,
        ERROR,
        OFFLINE,
        VPN_CONNECTED ->
            stringResource(R.string.tryAgain)

        SIDELOADED -> {
            if (isSideLoadDialogDismissible)
                // This label comes from getLocalizedString, not stringResource, and is the only
                // one built that way.
                getLocalizedString(tv.app1001.android.R.string.continueButton)
            else
                null
        }
        // The logout label only changes the text. A click still passes FIREBASE_TOKEN_ERROR to
        // onStatusChanged, like every other status.
        FIREBASE_TOKEN_ERROR -> stringResource(R.string.logout)
    }

    // On each click the status currently shown is passed to onStatusChanged, not a new one.
    ErrorContent(
        icon = icon,
        title = title,
        description = description,
        buttonText = buttonText,
        // The flag is set while a retry is under way, and the button is enabled only when it is not.
        buttonEnabled = !isButtonEnabled.value,
        onButtonClick = {
            isButtonEnabled.value = true

            onStatusChanged(status)

            coroutineScope.launch {
                // The wait is 5000 ms no matter how quickly onStatusChanged returns.
                delay(5000)
                // Clearing the flag makes buttonEnabled true again, so the user can retry.
                isButtonEnabled.value = false
            }
        }
    )

}

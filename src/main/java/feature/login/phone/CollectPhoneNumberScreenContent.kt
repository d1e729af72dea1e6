/*
 * Shows the phone-number screen with analytics-wrapped submit and back actions and records a
 * screen view.
 */
package feature.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.login.phonenumber.PhoneNumberScreen
import app.ui.tracking.trackScreen
import tv.accedo.elevate.domain.model.cms.Page

@Composable
internal fun CollectPhoneNumberScreenContent(
    page: Page?,
    onPhoneNumberSubmit: (String, String, String) -> Unit,
    onRegistrationBack: () -> Unit
) {

    // remember is keyed on each callback, so a wrapper is rebuilt only when a new callback
    // instance comes in.
    PhoneNumberScreen(
        page = page,
        action = remember(onPhoneNumberSubmit) { PhoneNumberSubmitAdapter(onPhoneNumberSubmit) },
        backPressAction = remember(onRegistrationBack) { RegistrationBackClickHandler(onRegistrationBack) }
    )
    trackScreen("Login",  "login")
}

/*
 * Reads only the two flags from the route. The page and callbacks come from the constructor and
 * are wrapped in handler objects that are passed to the phone-number screen.
 */
package login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.login.phonenumber.PhoneNumberScreen
import tv.accedo.elevate.domain.model.cms.Page

/** The sign-in graph's start destination (AuthNavGraph calls it SignInRoute): the phone-number step, with the graph's flags. */
class SignInStartRoute(
    private val page: Page,
    private val onOtpSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onCreatePasswordSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onOtpBack: () -> Unit,
    private val onCreatePasswordBack: () -> Unit,
    private val onPasswordResetBack: () -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Missing arguments count as false.
        val proceed = entry.arguments?.getBoolean("proceed_to_subscription") ?: false
        val back = entry.arguments?.getBoolean("back_to_content_details") ?: false
        // Keyed on proceed, tracking runs when the route enters composition and again only if
        // proceed changes, not on every recomposition.
        LaunchedEffect(proceed) { SvodRegistrationTracker(proceed).track() }
        // A number without a password goes to the OTP step, one with a password to the password step.
        PhoneNumberScreen(
            page,
            PhoneNumberSubmitHandler(onOtpSent, proceed, back),
            BackClickHandler(proceed, onOtpBack),
            PhoneNumberSubmitter(onCreatePasswordSent, proceed, back),
        )
    }
}

/*
 * Registers the sign-in and password-reset screens in a navigation graph. The class is itself a
 * function of NavGraphBuilder, so an instance can be passed wherever a graph-building lambda is
 * expected. Each destination hands its back stack entry to a route object, which reads the
 * arguments and shows the screen. The constructor callbacks are the only way these screens leave
 * the graph or move on. Every destination except sign-in declares the proceed_to_subscription and
 * back_to_content_details query flags, so both flags are carried through each hop.
 */
package login.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tv.accedo.elevate.domain.model.cms.Page
import login.navigation.SignInStartRoute as SignInRoute

class AuthNavGraph(
    private val page: Page,
    private val onOtpSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onCreatePasswordSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onOtpBack: () -> Unit,
    private val onCreatePasswordBack: () -> Unit,
    private val onPasswordResetBack: () -> Unit,
    private val onPasswordResetSent: (String, Boolean, Boolean) -> Unit,
    private val onCreatePasswordProceed: (Boolean, Boolean) -> Unit,
    private val onPasswordScreenSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onOtpProceed: (Boolean, Boolean) -> Unit,
    private val onResetProceed: (Boolean, Boolean) -> Unit,
    private val onResetSuccessProceed: (Boolean, Boolean) -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * Route objects are built inside each destination's content lambda, so a new one is created
     * whenever that content composes; they receive only the callbacks captured here.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        with(graphBuilder) {
            // Sign-in is the only destination with no arguments, and it receives the five
            // callbacks that start the OTP, create-password and reset flows or go back from them.
            composable("sign-in_destination") { entry ->
                SignInRoute(
                    page,
                    onOtpSent,
                    onCreatePasswordSent,
                    onOtpBack,
                    onCreatePasswordBack,
                    onPasswordResetBack
                ).invoke(entry)
            }
            // The phone number arrives as three path segments (full number, local number and
            // country code), so all three must be filled in when navigating here.
            composable(
                "otp-validation/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = PhoneRegistrationRoute.NAV_ARGUMENTS
            ) { entry ->
                OtpValidationRoute(
                    onPasswordResetSent,
                    onOtpBack
                ).invoke(entry)
            }
            // This destination takes only the full number in the path, and its arguments come from
            // FullNumberRoute's list rather than a phone-route list.
            composable(
                "create-password/{full_number}/?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = FullNumberRoute.NAV_ARGUMENTS
            ) { entry ->
                CreatePasswordRoute(
                    onCreatePasswordProceed
                ).invoke(entry)
            }
            // The password screen shares onOtpBack as its back action with the OTP screens, so
            // changing that callback changes back navigation on all of them.
            composable(
                "password_screen/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = PhoneLoginRoute.NAV_ARGUMENTS
            ) { entry ->
                PasswordScreenRoute(
                    onCreatePasswordProceed,
                    onPasswordScreenSent,
                    onOtpBack
                ).invoke(entry)
            }
            // onOtpProceed is called when the user asks to change the phone number, and
            // onResetProceed is called once OTP reset verification succeeds.
            composable(
                "otp-reset-password/{full_number}/{phone_number}/{country_code}?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = PhoneEntryRoute.NAV_ARGUMENTS
            ) { entry ->
                OtpResetPasswordRoute(
                    onProceed = onOtpProceed,
                    onBack = onOtpBack,
                    onSuccess = onResetProceed
                ).invoke(entry)
            }
            // This pattern has no path segments, so only the two flags pass through here, and
            // success goes to onResetSuccessProceed.
            composable(
                "reset-password?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = SubscriptionPromptRoute.NAV_ARGUMENTS
            ) { entry ->
                ResetPasswordRoute(
                    onProceed = onResetSuccessProceed
                ).invoke(entry)
            }
            // Its proceed callback ends the graph as a completed sign-in does (the user then signs in
            // with the new password); onResetProceed would open the reset form again.
            composable(
                "reset-password-success?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
                arguments = SubscriptionPromptRoute.NAV_ARGUMENTS
            ) { entry ->
                ResetPasswordSuccessRoute(
                    onProceed = onCreatePasswordProceed
                ).invoke(entry)
            }
        }
    }
}

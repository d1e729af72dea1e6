/*
 * Runs the OTP validation screen from navigation arguments and logs a load event and a screen
 * view. The verified, dismiss and change-number actions each log their own event before calling
 * the supplied callbacks.
 */
package feature.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationScreen as OtpValidationContent
import app.ui.tracking.trackScreen

@Composable
fun OtpValidationScreenContent(
    onOtpVerified: () -> Unit,
    onBackToPhoneNumber: () -> Unit,
    navBackStackEntry: NavBackStackEntry
) {

    TrackOtpScreenLoadedEffect()
    // A missing arguments bundle or missing key yields an empty string rather than null.
    val fullPhoneNumber = navBackStackEntry.arguments?.getString("full_number", "") ?: ""
    val phoneNumber = navBackStackEntry.arguments?.getString("phone_number", "") ?: ""
    val countryCode = navBackStackEntry.arguments?.getString("country_code", "") ?: ""

    OtpValidationContent(
        phoneNumber = phoneNumber,
        countryCode = countryCode,
        fullNumber = fullPhoneNumber,
        onOtpValidatedSuccess = remember(onOtpVerified) { OtpVerifiedHandler(onOtpVerified) },
        onDismiss = remember(onBackToPhoneNumber) { BackToPhoneNumberHandler(onBackToPhoneNumber) },
        onChangeYourPhoneNumberClicked = remember(onBackToPhoneNumber) { ChangePhoneNumberClickHandler(onBackToPhoneNumber) },
        shouldTrackInvalidOtp = true,
    )
    trackScreen("OTP Validation", "login")
}

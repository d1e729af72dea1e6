/*
 * Adds the two login destinations: phone-number entry and OTP validation. Both screens get the
 * same registration-back callback, so backing out of OTP calls onRegistrationBack. The OTP route
 * carries the submitted number in path segments.
 */
package feature.login.phone

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tv.accedo.elevate.domain.model.cms.Page

fun NavGraphBuilder.CollectPhoneNumberNavGraph(
    page: Page?,
    onPhoneNumberSubmit: (String, String, String) -> Unit,
    onRegistrationBack: () -> Unit,
    onOtpVerified: () -> Unit
) {
    composable(route = "collect-phoneNumber-destination") {
        CollectPhoneNumberScreenContent(
            page = page,
            onPhoneNumberSubmit = onPhoneNumberSubmit,
            onRegistrationBack = onRegistrationBack
        )
    }
    // The segment names here must match the keys that OtpValidationScreenContent reads from its
    // arguments, or it gets empty strings.
    composable(
        route = "collect_number-otp-validation/{full_number}/{phone_number}/{country_code}",
        arguments = NavArguments.navArguments
    ) {
        OtpValidationScreenContent(
            onOtpVerified = onOtpVerified,
            onBackToPhoneNumber = onRegistrationBack,
            navBackStackEntry = it,
        )
    }
}

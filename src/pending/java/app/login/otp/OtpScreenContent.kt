/*
 * Hands every argument unchanged to OtpValidationContent under the same names.
 */
package app.login.otp

import androidx.compose.runtime.Composable
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationContent
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

@Composable
fun OtpScreenContent(
    state: OtpValidationState,
    isPhoneValidated: Boolean,
    onCodeChanged: (newCode: String) -> Unit,
    onSubmit: () -> Unit,
    onFocusIndexChanged: (newFocusIndex: Int) -> Unit,
    phoneNumber: String,
    onBackClick: () -> Unit,
    viewModel: OtpValidationViewModel
) {

    // isPhoneValidated is passed separately from state, which has its own field of that name, and
    // the two are not reconciled here.
    OtpValidationContent(
        state = state,
        isPhoneValidated = isPhoneValidated,
        onCodeChanged = onCodeChanged,
        onSubmit = onSubmit,
        onFocusIndexChanged = onFocusIndexChanged,
        viewModel = viewModel,
        onBackClick = onBackClick,
        phoneNumber = phoneNumber,
    )
}

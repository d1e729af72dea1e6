/*
 * Wraps the view model as a plain function value, so each OTPValidateEvent passed in goes to
 * processEvent.
 */
package app.login.otp

import tv.accedo.elevate.feature.login.ui.otp.OTPValidateEvent
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

private class ProcessEventFunction(
    private val viewModel: OtpValidationViewModel
) : (OTPValidateEvent) -> Unit {
    override fun invoke(event: OTPValidateEvent) {
        viewModel.processEvent(event)
    }
}

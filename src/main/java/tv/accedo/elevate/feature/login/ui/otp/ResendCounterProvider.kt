/*
 * Reports the view model's change-phone-number click count to onCounter each time it is invoked.
 */
package tv.accedo.elevate.feature.login.ui.otp

class ResendCounterProvider(
    private val onCounter: (Int) -> Unit,
    private val viewModel: OtpValidationViewModel
) : () -> Unit {

    override fun invoke() {
        onCounter(viewModel.changePhoneNumberClicks)
    }
}

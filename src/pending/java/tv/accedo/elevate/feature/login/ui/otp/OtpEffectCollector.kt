/*
 * Collects the view model's effects and calls onValidated when the validation-success action
 * arrives.
 */
package tv.accedo.elevate.feature.login.ui.otp

suspend fun collectOtpEffects(
    viewModel: OtpValidationViewModel,
    onValidated: () -> Unit
) {
    viewModel.effects.collect {
        when (it) {
            OtpAction.DefaultOtpAction -> onValidated()
        }
    }
}

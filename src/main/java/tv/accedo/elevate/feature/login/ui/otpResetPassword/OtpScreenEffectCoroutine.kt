/*
 * Collects the view model's effects and calls the callback for each default-action effect.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

suspend fun OtpScreenEffectCoroutine(
    viewModel: OtpResetPasswordViewModel,
    event: () -> Unit
) {
    viewModel.effects.collect(NavigationEffectCollector(event))
}

/*
 * Collects the view model's effects and runs the navigation callback only when an effect equals
 * the default action instance; it ignores all other effects.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import kotlinx.coroutines.flow.FlowCollector

class NavigationEffectCollector(
    event: () -> Unit
) : FlowCollector<OtpResetPasswordAction> {
    private val onNavigate: () -> Unit = event

    override suspend fun emit(effect: OtpResetPasswordAction) {
        if (effect == OtpResetPasswordAction.DefaultOtpResetPasswordAction.INSTANCE) {
            onNavigate()
        }
    }
}

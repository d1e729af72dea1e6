/*
 * Collects the view model's effects and calls onSuccess once for each Success effect, ignoring all
 * others; the call suspends for as long as collection runs.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectSuccessEffect(model: ResetPasswordViewModel, onSuccess: () -> Unit) {
    model.effects.collect(Collector(onSuccess))
}

private class Collector(private val onSuccess: () -> Unit) : FlowCollector<ResetPasswordEffect> {
    override suspend fun emit(value: ResetPasswordEffect) {
        if (value == ResetPasswordEffect.Success) {
            onSuccess.invoke()
        }
    }
}

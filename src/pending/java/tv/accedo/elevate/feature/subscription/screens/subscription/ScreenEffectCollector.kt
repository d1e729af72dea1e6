/*
 * Collects ClearOtpLambda values from a flow and runs the callback only for Triggered; every other
 * value is ignored.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import kotlinx.coroutines.flow.FlowCollector

class ScreenEffectCollector(
    private val onEffect: () -> Unit
) : FlowCollector<ClearOtpLambda> {
    override suspend fun emit(effect: ClearOtpLambda) {
        if (effect == ClearOtpLambda.Triggered) {
            onEffect()
        }
    }
}

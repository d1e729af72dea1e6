package app.injection

import app.analytics.Analytics
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel

class EnableSafeModeSwitchCoroutine(
    private val viewModel: ElevateViewModel
) {
    /**
     * The event is chosen from the activation state before the result is handled, then the inverse
     * of that same value is passed on.
     */
    suspend operator fun invoke() {
        (viewModel.safeModeEnabledState).update { true }

        if (viewModel.safeModeActivationStateFlow.value.activateSafeMode) {
            Analytics.getInstance().logEvent("switch_familymode_off")
        } else {
            Analytics.getInstance().logEvent("switch_familymode_on")
        }

        viewModel.handleSafeModeResult(!viewModel.safeModeActivationStateReadOnly.value.activateSafeMode)
    }
}

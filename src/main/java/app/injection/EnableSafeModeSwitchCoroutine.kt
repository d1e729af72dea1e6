/*
 * Flips safe mode: it sets the loading flag, logs an analytics event for the direction, then
 * passes the negated current activation state on.
 */
package app.injection

import analytics.Analytics
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel

class EnableSafeModeSwitchCoroutine(
    private val viewModel: ElevateViewModel
) {
    suspend operator fun invoke() {
        (viewModel._isSafeModeLoading).update { true }

        // Active now means this tap turns it off.
        if (viewModel.safeModeActivationState.value.activateSafeMode) {
            Analytics.instance.trackEvent("switch_familymode_off")
        } else {
            Analytics.instance.trackEvent("switch_familymode_on")
        }

        viewModel.handleSafeModeResult(!viewModel.safeModeActivationState.value.activateSafeMode)
    }
}

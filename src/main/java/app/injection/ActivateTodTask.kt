/*
 * Runs the TOD activation: sets the button loading, awaits activateTod, and on a true result
 * records the unlock analytics event and sends OnTodActivationSuccess.
 */
package app.injection

import analytics.Analytics
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.isp.ISPActivationEffect
import tv.accedo.elevate.domain.model.isp.ISPActivationState

class ActivateTodTask(private val viewModel: ElevateViewModel) {
    suspend fun run() {
        viewModel._ispActivationState.update { it.copy(isActivationButtonLoading = true) }
        val todResult = viewModel.activateTod()
        todResult
            .onSuccess { success ->
                if (success) {
                    Analytics.instance.trackEvent("tod_sport_access_unlock")
                    viewModel.ispEventChannel.send(ISPActivationEffect.OnTodActivationSuccess)
                }
                // A false result still closes the TOD dialog and stops loading, but sets
                // isActivationError.
                viewModel._ispActivationState.update { it.copy(showTodContentDialog = false, isActivationButtonLoading = false, isActivationError = !success) }
            }
            .onFailure {
                // Failure resets to a new default state with only the error flag set.
                viewModel._ispActivationState.update { ISPActivationState(isActivationButtonLoading = false, isActivationError = true) }
            }
    }
}

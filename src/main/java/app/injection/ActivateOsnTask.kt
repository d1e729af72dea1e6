/*
 * Runs the OSN activation: marks the activation button as loading, awaits activateIsp, then on a
 * true result sends OnOsnActivationSuccess and closes the OSN dialog.
 */
package app.injection

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.isp.ISPActivationEffect
import tv.accedo.elevate.domain.model.isp.ISPActivationState

class ActivateOsnTask(private val viewModel: ElevateViewModel) {
    suspend fun run() {
        viewModel._ispActivationState.update { it.copy(isActivationButtonLoading = true) }
        val activationResult = viewModel.activateIsp()
        activationResult
            .onSuccess { success ->
                if (success) {
                    viewModel.ispEventChannel.send(ISPActivationEffect.OnOsnActivationSuccess)
                }
                viewModel._ispActivationState.update { it.copy(showOsnContentDialog = false, isActivationButtonLoading = false, isActivationError = !success) }
            }
            .onFailure {
                // A failed Result replaces the whole state with a fresh ISPActivationState, so
                // other fields return to their defaults instead of being copied.
                viewModel._ispActivationState.update { ISPActivationState(isActivationButtonLoading = false, isActivationError = true) }
            }
    }
}

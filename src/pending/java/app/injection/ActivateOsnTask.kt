package app.injection

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.isp.ISPActivationEffect
import tv.accedo.elevate.domain.model.isp.ISPActivationState

class ActivateOsnTask(private val viewModel: ElevateViewModel) {
    suspend fun run() {
        // Loading is shown before the request so the UI reflects the pending call.
        viewModel.ispActivationStateFlow.update { it.copy(isLoading = true) }
        val activationResult = viewModel.userRepository.activateOsn()
        activationResult
            .onSuccess { success ->
                if (success) {
                    viewModel.ispEventChannel.send(ISPActivationEffect.OnOsnActivationSuccess)
                }
                // A successful call returning false still hides the prompt but marks an error.
                viewModel.ispActivationStateFlow.update { it.copy(showOsnActivation = false, isLoading = false, isError = !success) }
            }
            .onFailure {
                // A thrown failure replaces the whole state with defaults, resetting every other
                // field.
                viewModel.ispActivationStateFlow.update { ISPActivationState(isLoading = false, isError = true) }
            }
    }
}

/*
 * Runs the splash start-up request and marks it completed in the view model's state.
 */
package splash

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.splash.SplashViewModel

class SplashViewModelInitJob(
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        viewModel.configRepository.handleLoggedInUser()
        // Set only after handleLoggedInUser returns, so if that call throws, requestCompleted
        // stays false.
        viewModel.stateFlow.update { it.copy(requestCompleted = true) }
    }
}

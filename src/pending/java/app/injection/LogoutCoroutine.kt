/*
 * Logs the user out with a loading flag on the profile. Only a successful logout hides a shown
 * safe-mode switch and clears the session and user data.
 */
package app.injection

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ElevateViewModel

class LogoutCoroutine(
    private val viewModel: ElevateViewModel
) {
    suspend operator fun invoke() {

        // Set before the logout call so the profile shows progress while it runs.
        viewModel.profileStateFlow.update {
            it.copy(isLoading = true)
        }

        val result = viewModel.logoutUserUseCase()

        if (result.isSuccess) {

            if (viewModel.safeModeActivationStateFlow.value.showSafeModeSwitch) { viewModel.hideSafeModeSwitch() }

            viewModel.sessionRepository.clearSession()

            viewModel.userInfoRepository.clearUserData()
        }

        // Runs whether or not logout succeeded; isLoggedOut follows the logout result.
        viewModel.profileStateFlow.update {
            it.copy(isLoading = false, isLoggedOut = result.isSuccess)
        }
    }
}

/*
 * Runs logout against the view model's state. It sets loading, waits for the logout call, then
 * clears loading and sets either the success flag or the error flag from the result.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.usecase.LogoutUserImpl
import tv.accedo.elevate.feature.profile.ProfileViewModel

class LogoutSuspendLambda(
    private val viewModel: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * eventHandler must be a LogoutUserImpl; any other type makes the cast throw after loading is
     * already set to true.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. Set Loading State
        viewModel.state.update { it.copy(isLoading = true) }

        // 2. Call the logout implementation
        val result = (viewModel.eventHandler as LogoutUserImpl).logout()

        // 3. Handle the Result
        if (result.isSuccess) {
            // Success
            viewModel.state.update { it.copy(isLoading = false, isLogoutSuccess = true) }
        } else {
            // Failure
            viewModel.state.update { it.copy(isLoading = false, isError = true) }
        }
    }
}

/*
 * Logs the user out through the view model: it marks the UI as loading, calls
 * subscriptionRepository, and then ends loading with either userIsDeleted or isLogoutSuccess set.
 */
package settings

import com.google.firebase.auth.FirebaseAuthInvalidUserException
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel

class LogoutCoroutine(private val viewModel: MoreSettingsViewModel) {
    suspend operator fun invoke() {
        // Loading is raised before the suspending repository call, so the UI shows progress for
        // the whole call.
        viewModel.uiStateHolder.update {
            it.copy(
                isLoading = true,
            )
        }

        // A FirebaseAuthInvalidUserException becomes userIsDeleted, and any other failure is still
        // reported to the UI as a successful logout.
        viewModel.subscriptionRepository()
            .onFailure { throwable ->
                when (throwable) {
                    is FirebaseAuthInvalidUserException -> viewModel.uiStateHolder.update {
                        it.copy(
                            isLoading = false,
                            userIsDeleted = true,
                        )
                    }

                    else -> {
                        // Other failures clear the session just as success does.
                        viewModel.userSession.clear()
                        viewModel.uiStateHolder.update {
                            it.copy(
                                isLoading = false,
                                isLogoutSuccess = true,
                            )
                        }
                    }
                }
                // Returning here leaves the user session uncleared when the user no longer exists.
                return
            }

        // The session is also cleared after the repository logout succeeds.
        viewModel.userSession.clear()
        viewModel.uiStateHolder.update {
            it.copy(
                isLoading = false,
                isLogoutSuccess = true,
            )
        }
    }
}

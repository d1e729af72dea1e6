/*
 * Deletes the account by showing loading and calling muidRepository. On success it sends two
 * analytics events, clears the session, marks the account deleted and creates a new MUID. On
 * failure it reports a high-priority error and maps the exception type to a UI flag or a re-login
 * step.
 */
package settings

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel

suspend fun MoreSettingsViewModel.DeleteAccountCoroutine() {
    // Loading turns on before the call, and the success, invalid-user and generic failure branches
    // turn it off.
    uiStateHolder.update { it.copy(isLoading = true) }

    muidRepository().fold(
        onSuccess = {
            Analytics.instance.trackEvent("delete_account")
            Analytics.instance.trackEvent("action.delete.user")
            userSession.clear()
            uiStateHolder.update { it.copy(isLoading = false, accountDeleted = true) }
            createUserMuid()
        },
        onFailure = { error ->
            // Every failure is reported with high priority before it is handled
            val extras = linkedMapOf(
                "tag_name" to "PRIOIRTY",
                "extra_name" to "NOTE",
                "tag_value" to "HIGH_PRIORITY",
                "extra_value" to "Firebase user deletion failed, but MUID was deleted!"
            )
            Analytics.instance.trackError(TrackErrorAction(extras, error))

            when (error) {
                is FirebaseAuthRecentLoginRequiredException -> {
                    // recentLoginRequired runs in a separate viewModelScope coroutine, so this
                    // function does not wait for it.
                    viewModelScope.launch {
                        recentLoginRequired()
                    }
                }
                is FirebaseAuthInvalidUserException -> {
                    uiStateHolder.update { it.copy(isLoading = false, userIsDeleted = true) }
                }
                else -> {
                    uiStateHolder.update { it.copy(isLoading = false, isErrorDeleteAccount = true) }
                }
            }
        }
    )
}

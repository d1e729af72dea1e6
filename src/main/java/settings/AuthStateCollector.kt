/*
 * Turns each authentication state into a signal: a logged-in state copies the user's phone number
 * into the view model's stateFlow and emits Unit, and any other state emits null.
 */
package settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel
import tv.accedo.elevate.domain.model.AuthState

class AuthStateCollector(private val collector: FlowCollector<Unit?>, private val viewModel: MoreSettingsViewModel) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        collector.emit((value as? AuthState.LoggedIn)?.let { authenticatedState ->
            viewModel.stateFlow.update { it.copy(userPhoneNumber = authenticatedState.user.phoneNumber) }
        })
    }

}

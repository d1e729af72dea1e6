/*
 * A cold flow: each collect starts a fresh collection of the auth upstream. Every auth value first
 * updates the owner's shared state and only then signals downstream, with no filtering of repeated
 * values.
 */
package app.contentdetail.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.AuthState

/**
 * Publishes the logged-in flag of each [AuthState] into [BaseDetailsViewModel.state]
 * and emits [Unit] downstream.
 */
internal class AuthStateFlow(
    private val upstream: Flow<AuthState>,
    private val owner: BaseDetailsViewModel<*, *, *>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AuthStateCollector(collector, owner))
    }

    private class AuthStateCollector(
        private val downstream: FlowCollector<Unit>,
        private val owner: BaseDetailsViewModel<*, *, *>,
    ) : FlowCollector<AuthState> {

        override suspend fun emit(value: AuthState) {
            // The state is written before the emit, so downstream work triggered by Unit already
            // sees the new loggedIn value.
            owner.mutableState.update { it.copy(loggedIn = value.isLoggedIn) }
            downstream.emit(Unit)
        }
    }
}

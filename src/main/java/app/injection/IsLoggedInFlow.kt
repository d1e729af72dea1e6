package app.injection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.AuthState

/**
 * Flow that maps authentication state to a boolean indicating if user is logged in.
 */
class IsLoggedInFlow(
    private val upstream: Flow<AuthState>
) : Flow<Boolean> {
    /**
     * Emits one Boolean per AuthState in the same order, so repeated equal values are not removed.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsLoggedInCollector(collector)
        )
    }

    /**
     * Collector that transforms AuthState to Boolean (isLoggedIn).
     */
    private class IsLoggedInCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<AuthState> {
        override suspend fun emit(value: AuthState) {
            downstream.emit(value.isLoggedIn)
        }
    }

}

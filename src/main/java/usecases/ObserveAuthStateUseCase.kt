/*
 * Exposes the auth state as a flow.
 */
package usecases

import app.auth.AuthStateUseCase
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.AuthState

/** Use case: the user's sign-in state (anonymous or logged in) as it changes. */
class ObserveAuthStateUseCase(private val authStateUseCase: AuthStateUseCase) {
    /**
     * Each call returns the flow from authStateUseCase as it is; nothing is cached here.
     */
    operator fun invoke(): Flow<AuthState> = authStateUseCase.authState()
}

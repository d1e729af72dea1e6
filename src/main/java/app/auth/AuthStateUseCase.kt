/*
 * Not suspending: callers collect the returned Flow to follow every AuthState change.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.AuthState

/** Use case: the user's sign-in state as it changes. */
interface AuthStateUseCase {
    fun authState(): Flow<AuthState>
}

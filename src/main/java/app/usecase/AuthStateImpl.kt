/*
 * Exposes authentication state by handing back the repository's auth-state flow unchanged, with no
 * mapping, filtering or caching.
 */
package app.usecase

import app.auth.AuthStateUseCase
import app.repository.AuthRepository
import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.AuthState

class AuthStateImpl(
    private val accountRepository: AuthRepository
) : AuthStateUseCase {
    override fun authState(): Flow<AuthState> {
        return accountRepository.authStateFlow()
    }
}

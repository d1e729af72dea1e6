/*
 * Logs the user out through the repository and returns its Result unchanged, failures included.
 */
package app.usecase

import app.auth.LogoutUserUseCase
import app.repository.AuthRepository

class LogoutUserImpl(
    private val accountRepository: AuthRepository
) : LogoutUserUseCase {
    override suspend fun invoke(): Result<Unit> {
        return accountRepository.logout()
    }
}

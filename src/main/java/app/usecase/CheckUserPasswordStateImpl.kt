/*
 * Checks a username's password state by delegating to the repository and returning its Result
 * unchanged, failures included.
 */
package app.usecase

import app.auth.CheckUserPasswordStateUseCase
import app.repository.AuthRepository

class CheckUserPasswordStateImpl(
    private val accountRepository: AuthRepository
) : CheckUserPasswordStateUseCase {
    override suspend fun invoke(username: String): Result<Boolean> {
        return accountRepository.checkUserPasswordState(username)
    }
}

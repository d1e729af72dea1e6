package app.usecase

import app.repository.AuthRepository
import app.auth.AccountUseCases

/**
 * Refreshes the account through the repository's signed-in-user check.
 */
class AccountUseCase(
    private val accountRepository: AuthRepository
) : AccountUseCases {
    override suspend fun invoke(): Result<Boolean> = accountRepository.handleFirebaseLoggedInUser()
}

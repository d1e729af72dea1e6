package app.usecase

import app.account.AccountRepository
import app.auth.AccountUseCases

/**
 * Adds no members of its own; the class holds only the repository.
 */
class AccountUseCase(
    private val accountRepository: AccountRepository
) : AccountUseCases

/*
 * Holds an auth repository and implements AccountUseCase without adding any members.
 */
package app.usecase

import app.auth.AccountUseCase
import app.repository.AuthRepository

class AccountUseCaseImpl(
    private val accountRepository: AuthRepository
) : AccountUseCase {

}

/*
 * Delegates the reset for this email to the repository's validatePassword with the flag true and
 * returns its Result.
 */
package app.usecase

import auth.ResetPasswordUseCase
import app.repository.AuthRepository

class ResetPasswordUseCaseImpl(
    private val accountRepository: AuthRepository,
) : ResetPasswordUseCase {
    override suspend fun resetPassword(email: String): Result<Boolean> {
        return accountRepository.validatePassword(email, true)
    }
}

package data

import app.repository.AuthRepository
import domain.CreatePasswordUseCase

/** Sets the new password with the reset token the SMS-code check stored, which also signs the number in. */
class CreatePasswordUseCaseImpl(
    private val accountRepository: AuthRepository,
) : CreatePasswordUseCase {
    // The middleware knows the number from the reset token, so the number is not sent.
    override suspend fun invoke(fullPhoneNumber: String, password: String): Result<Boolean> =
        accountRepository.validatePassword(password, true)
}

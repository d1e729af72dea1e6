package app.usecase

import app.auth.LoginUserWithPasswordUseCase
import app.repository.AuthRepository

class LoginUserWithPasswordImpl(
    private val accountRepository: AuthRepository
) : LoginUserWithPasswordUseCase {
    /**
     * The password is passed to the repository's OTP check; the result carries whether it was
     * accepted.
     */
    override suspend fun invoke(username: String, password: String): Result<Boolean> {
        return accountRepository.verifyOtp(username, password)
    }
}

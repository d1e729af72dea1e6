package app.usecase

import app.auth.LoginUserWithPasswordUseCase
import app.repository.AuthRepository

class LoginUserWithPasswordImpl(
    private val accountRepository: AuthRepository
) : LoginUserWithPasswordUseCase {
    /**
     * The password is checked by the repository's password sign-in; the result carries whether it
     * was accepted.
     */
    override suspend fun invoke(username: String, password: String): Result<Boolean> {
        return accountRepository.loginUserWithPassword(username, password)
    }
}

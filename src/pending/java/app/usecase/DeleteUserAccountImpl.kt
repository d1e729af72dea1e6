package app.usecase

import app.account.AccountRepository
import app.auth.DeleteUserAccountUseCase

class DeleteUserAccountImpl(
    private val accountRepository: AccountRepository
) : DeleteUserAccountUseCase{
    /**
     * Returns the Result of refreshToken unchanged.
     */
    override suspend fun invoke(): Result<Unit> {
        return accountRepository.refreshToken()
    }
}

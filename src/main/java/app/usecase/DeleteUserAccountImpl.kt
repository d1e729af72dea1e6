/*
 * Deletes the signed-in user's account by delegating to the auth repository, which the import
 * renames to AccountRepository.
 */
package app.usecase

import app.repository.AuthRepository as AccountRepository
import app.auth.DeleteUserAccountUseCase

class DeleteUserAccountImpl(
    private val accountRepository: AccountRepository
) : DeleteUserAccountUseCase{
    /**
     * Returns the Result of deleteUser unchanged.
     */
    override suspend fun invoke(): Result<Unit> {
        return accountRepository.deleteUser()
    }
}

/*
 * Reads the stored credentials through the auth repository.
 */
package usecases

import app.repository.AuthRepository
import tv.accedo.elevate.domain.model.account.UserCredentials

/** Use case: the signed-in user's profile as stored on this device (empty for an anonymous user). */
class GetUserProfileUseCase(private val accountRepository: AuthRepository) {
    /**
     * Not a suspend function, so it runs synchronously on the caller's thread.
     */
    operator fun invoke(): UserCredentials = accountRepository.getUserCredentials()
}

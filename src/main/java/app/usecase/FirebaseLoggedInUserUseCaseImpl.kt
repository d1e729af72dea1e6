/*
 * Forwards handling of the logged-in user to the auth repository and returns its Boolean Result
 * unchanged.
 */
package app.usecase

import app.auth.FirebaseLoggedInUserUseCase
import app.repository.AuthRepository

class FirebaseLoggedInUserUseCaseImpl(private val accountRepository: AuthRepository) :
    FirebaseLoggedInUserUseCase {

    override suspend fun handleLoggedInUser(): Result<Boolean> = accountRepository.handleFirebaseLoggedInUser()


}

/*
 * Answers inside a Result, so a failed check is distinct from false.
 */
package app.auth

/** Use case: handles the signed-in user at start-up and answers whether one is signed in. */
interface FirebaseLoggedInUserUseCase {
    suspend fun handleLoggedInUser(): Result<Boolean>
}

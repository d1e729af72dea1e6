/*
 * Called as a function with no arguments; success carries Unit.
 */
package app.auth

/** Use case: deletes the signed-in user's account. */
interface DeleteUserAccountUseCase {
    suspend operator fun invoke(): Result<Unit>
}

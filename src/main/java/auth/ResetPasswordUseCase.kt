/*
 * Contract for a password reset keyed by email, answering with a Boolean Result.
 */
package auth

/** Sets a new password for the user whose reset the last correct SMS code started. */
interface ResetPasswordUseCase {
    suspend fun resetPassword(email: String): Result<Boolean>
}

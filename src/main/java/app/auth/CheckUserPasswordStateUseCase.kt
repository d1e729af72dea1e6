/*
 * Called as a function, taking the mobile number as username.
 */
package app.auth

/** Whether the account of a mobile number already has a password. */
interface CheckUserPasswordStateUseCase {
    suspend operator fun invoke(username: String): Result<Boolean>
}

/*
 * Called as a function; false means rejected, a failed Result means the call itself failed.
 */
package app.auth

/** Signs a user in with mobile number and password; the result says whether the password was accepted. */
interface LoginUserWithPasswordUseCase {
    suspend operator fun invoke(username: String, password: String): Result<Boolean>
}

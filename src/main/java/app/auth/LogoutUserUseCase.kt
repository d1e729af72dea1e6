/*
 * Called as a function; success carries Unit, a failed Result the error.
 */
package app.auth

/** Use case: signs the user out, on the middleware and on this device. */
interface LogoutUserUseCase {
    suspend operator fun invoke(): Result<Unit>
}

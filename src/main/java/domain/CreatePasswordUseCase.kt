/*
 * Returns a Result, so failures come back as values instead of being thrown.
 */
package domain

/** Sets the password of the number that has just been verified by SMS code. */
interface CreatePasswordUseCase {
    suspend operator fun invoke(fullPhoneNumber: String, password: String): Result<Boolean>
}

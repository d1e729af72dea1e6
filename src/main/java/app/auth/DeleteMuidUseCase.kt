/*
 * Called as a function; success carries Unit, a failure the error.
 */
package app.auth

/** Use case: deletes this device's MUID on the middleware and on the device. */
interface DeleteMuidUseCase {
    suspend operator fun invoke(): Result<Unit>
}

/*
 * Called as a function; success carries only Unit, so only failures say more.
 */
package app.auth

/** Use case: forgets this device's MUID without asking the middleware. */
interface DeleteMuidLocallyUseCase {
    suspend operator fun invoke(): Result<Unit>
}

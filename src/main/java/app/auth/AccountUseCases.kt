/*
 * Called as a function; a failed Result is distinct from false.
 */
package app.auth

/** Use case: reads the signed-in account again; true when a user is signed in. */
interface AccountUseCases {
    suspend operator fun invoke(): Result<Boolean>
}

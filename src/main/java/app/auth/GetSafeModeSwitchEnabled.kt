/*
 * Called as a function; a failure is distinct from a false answer.
 */
package app.auth

/** Use case: whether safe mode is on for the signed-in user, as the middleware holds it. */
interface GetSafeModeSwitchEnabled {
    suspend operator fun invoke(): Result<Boolean>
}
